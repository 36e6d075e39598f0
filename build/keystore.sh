#!/usr/bin/env bash
# Makes the TLS key of the backend stand-in server (stubs/server, standin.BackendServer): a
# self-signed certificate whose SAN names each placeholder host (*.example) that the sources and
# the seed data use, listed one by one (HTTPS clients reject wildcards like *.example). The run
# trusts it through javax.net.ssl.trustStore, so the certificate is also stored as a trusted entry.
# Usage: build/keystore.sh TARGET_DIR   writes TARGET_DIR/standin.jks (password "standin") if missing.
set -e
out="$1/standin.jks"
[ -f "$out" ] && exit 0
root="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$1"
hosts=$(grep -rhoE 'https?://[A-Za-z0-9.-]+\.example' "$root/src/main/java" "$root/stubs/server" \
  | sed -E 's#https?://##' | sort -u)
san=$(printf 'dns:%s,' $hosts localhost)ip:127.0.0.1
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=standin" \
  -ext "SAN=$san" -keystore "$out" -storetype JKS -storepass standin -keypass standin 2>/dev/null
keytool -exportcert -alias standin -keystore "$out" -storepass standin -rfc > "$1/standin.pem" 2>/dev/null
keytool -importcert -noprompt -alias standin-trusted -file "$1/standin.pem" -keystore "$out" \
  -storetype JKS -storepass standin >/dev/null 2>&1
