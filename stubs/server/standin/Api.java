/*
 * The stand-in backend's endpoints and in-memory state (see BackendServer). Requests are matched
 * by path whatever the placeholder host; parameter names are matched without regard to case.
 * Field names of the answers are the app's model field names: PascalCase for the news API,
 * lowerCamel for the river event API. Keys starting with "_" in seed.json are internal and
 * never sent.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.BackendServer.Part;
import standin.BackendServer.Req;
import standin.BackendServer.Res;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

final class Api {

    private static final Gson GSON = new Gson();
    private static final Set<String> IMAGE_HOSTS = Set.of("images.example", "cms.example", "cms.portal.example",
            "cms.news.example", "cmsweb.example");
    private static final Set<Integer> VOICE_TYPES = Set.of(22, 23, 25);

    private final JsonObject seed;
    private final JsonArray users, columns, articles, comments, voices, duties, suggestions, files, platforms,
            reaches, events;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> praised = new HashSet<>();
    private final Map<Integer, List<JsonObject>> collections = new HashMap<>();
    private final Map<String, Integer> feedback = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> docs = new HashMap<>();
    private final List<Map<String, String>> devices = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10000;

    Api() throws IOException {
        try (Reader r = new InputStreamReader(Api.class.getResourceAsStream("seed.json"), UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        users = seed.getAsJsonArray("users");
        columns = seed.getAsJsonArray("columns");
        articles = seed.getAsJsonArray("articles");
        comments = seed.getAsJsonArray("comments");
        voices = seed.getAsJsonArray("voices");
        duties = seed.getAsJsonArray("duties");
        suggestions = seed.getAsJsonArray("suggestions");
        files = seed.getAsJsonArray("files");
        platforms = seed.getAsJsonArray("platforms");
        reaches = seed.getAsJsonArray("reaches");
        events = seed.getAsJsonArray("events");
        for (JsonObject a : list(articles)) {
            seed.getAsJsonObject("articleDefaults").entrySet().forEach(e -> {
                if (!a.has(e.getKey())) a.add(e.getKey(), e.getValue());
            });
            JsonObject col = find(columns, "Id", a.has("_col") ? i(a, "_col")
                    : i(find(articles, "Id", i(a, "_sub")), "_col"));
            if (!a.has("TypeValue")) a.addProperty("TypeValue", i(col, "Type"));
            a.addProperty("ClassifyType", i(col, "Type"));
            a.addProperty("ParentClassName", s(col, "Name"));
            if (!a.has("Url")) a.addProperty("Url", "http://news-cms.example/Article/ArticleRead/" + i(a, "Id")
                    + (i(a, "TypeValue") != 15 ? "?NewsPaperGroupId=8333&MediaType=" + i(a, "MediaType")
                    // an ad page carries what the ad screen reads from its query, TypeValue first
                    : "?TypeValue=15&MediaType=" + i(a, "MediaType") + "&ImgSrc=" + URLEncoder.encode(s(a, "ImgSrc"), UTF_8)
                    + "&Title=" + URLEncoder.encode(s(a, "Title"), UTF_8)
                    + "&Description=" + URLEncoder.encode(s(a, "Description"), UTF_8)));
        }
        for (JsonObject c : list(comments)) root(c, find(comments, "Idx", i(c, "TypeIndex")));
        for (JsonObject f : list(files)) {
            for (JsonObject item : list(f.getAsJsonArray("fileitemlist"))) {
                docs.put(item.get("FilePath").getAsString().replaceFirst("^https?://[^/]+", ""), s(item, "_text"));
            }
        }
    }

    synchronized Res handle(Req r) throws IOException {
        String path = r.path.replaceAll("/{2,}", "/").replaceAll("(.)/$", "$1");
        String k = path.toLowerCase();
        JsonObject u = find(users, "ID", tokens.get(r.p.get("Token")));
        switch (k) {
            case "/api/auth/checkuserpwd": return login(r);
            case "/api/user/getuserinfobytoken": return userInfo(r, u);
            case "/api/user/updatepassword": return changePassword(r, u);
            case "/api/user/forgetpassword": return sendCode(r);
            case "/api/user/changepassword": return resetPassword(r);
            case "/api/user/querycommentwithme/me": return myComments(r, u, true);
            case "/api/user/querycommentwithme/other": return myComments(r, u, false);
            case "/api/device/savedetailinfo": devices.add(r.p); return code(0, "保存成功");
            case "/api/newspaper/getnewspapergroup":
                return p(r, "Id").equals(s(seed.getAsJsonObject("group"), "Code"))
                        ? json(obj("Code", 0, "Message", "", "Data", seed.get("group"))) : code(1, "未找到该报业集团");
            case "/api/newspaper/getplatformlist": {
                List<JsonObject> all = list(platforms);
                int size = pi(r, "PageSize", 15);
                return json(obj("Code", 0, "Message", "", "Data", obj("RecordsetCount", all.size(),
                        "AllPage", pages(all.size(), size), "Data", arr(slice(all, pi(r, "PageIndex", 1), size)))));
            }
            case "/api/newspaper/getmeetingfileslist": return fileList(r, u, "meeting");
            case "/api/newspaper/getredirectionfileslist": return fileList(r, u, "received");
            case "/api/newspaper/getredirectionfilesitemlist": return fileDetail(r, u);
            case "/api/newspaper/filefeedbackpost": return fileFeedback(r, u);
            case "/api/article/getclassifylastupdatedate":
                return json(obj("TimeStamp", list(columns).stream().filter(c -> s(c, "Type").equals(p(r, "Type")))
                        .mapToInt(c -> i(c, "OperationTimeStamp")).max().orElse(0)));
            case "/api/article/classify":
                return json(arr(list(columns).stream().filter(c -> s(c, "Type").equals(p(r, "TypeId")))
                        .sorted(Comparator.comparingInt(c -> i(c, "SortIndex"))).toList()));
            case "/api/article/list": return articleList(r, u);
            case "/api/article/searcharticle": {
                String kw = p(r, "keywords");
                List<JsonObject> all = sorted(articles, a -> !kw.isEmpty()
                        && (s(a, "Title").contains(kw) || s(a, "Description").contains(kw)), "PostDateTime");
                return json(obj("TotalCount", all.size(), "ArticleList", arts(page(r, all, "PageIndex"), u)));
            }
            case "/api/article/subjectlist": {
                JsonObject sub = find(articles, "Id", pi(r, "SubjectId", 0));
                if (sub == null) return notFound(path);
                return json(obj("SubjectArticle", obj("Id", i(sub, "Id"), "IndexArticleId", i(sub, "Id"),
                        "BigImg", s(sub, "ImgSrc"), "Description", s(sub, "Description")), "ArticleList",
                        arts(page(r, sorted(articles, a -> i(a, "_sub") == i(sub, "Id"), "PostDateTime"), "PageIndex"), u)));
            }
            case "/api/article/supersubjectlist": {
                int id = pi(r, "SuperSubjectId", 0);
                return json(obj("TopArticle", new JsonArray(), "ArticleList",
                        arts(page(r, sorted(articles, a -> i(a, "_sub") == id, "PostDateTime"), "PageIndex"), u)));
            }
            case "/api/article/getarticle": {
                JsonObject a = find(articles, "Id", pi(r, "Id", 0));
                return a == null ? notFound(path) : json(art(a, u));
            }
            case "/api/article/comment": return postComment(r, u);
            case "/api/article/postarticlezambia": return praise(r, u);
            case "/api/article/postcollection": return collect(r, u, true);
            case "/api/article/deletecollection": return collect(r, u, false);
            case "/api/article/queryusercollection": {
                int tv = pi(r, "TypeValue", 0);
                List<JsonObject> all = u == null ? List.of() : collected(u).stream()
                        .filter(c -> tv == 0 || i(c, "TypeValue") == tv).map(c -> find(articles, "Id", i(c, "Id"))).toList();
                return json(obj("TopArticle", new JsonArray(), "ArticleList", arts(page(r, all, "Page"), u)));
            }
            case "/api/commentapi/getcommentlist": return commentList(r, u);
            case "/api/commentapi/getlayarlist": {
                JsonObject c = find(comments, "Idx", pi(r, "id", 0));
                JsonArray data = new JsonArray();
                if (c != null) {
                    List<JsonObject> chain = ancestors(c);
                    for (int n = 0; n < chain.size(); n++) data.add(layer(chain.get(n), u, n + 1, false));
                    data.add(layer(c, u, chain.size() + 1, true));
                }
                return json(obj("Status", c != null, "Message", c != null ? "" : "评论不存在", "Data", data));
            }
            case "/api/userextendapi/getalluseractivitylist": return deputies(r);
            case "/api/userextendapi/getuserpartname": {
                int g = pi(r, "gIdx", -1);
                List<JsonObject> all = list(seed.getAsJsonArray("groups")).stream()
                        .filter(x -> g == -1 || i(x.getAsJsonObject("PNameList"), "Idx") == g).toList();
                return model(all, 1, Math.max(1, all.size()), true, "");
            }
            case "/api/userextendapi/getcaseadvanceenums":
                return json(obj("State", true, "Message", "", "Types", seed.get("suggestionTypes"),
                        "Status", seed.get("suggestionStatus")));
            case "/api/userextendapi/getallcaseadvancelist": return suggestionList(r);
            case "/api/userextendapi/getuservoiceandadvancelist": return voiceList(r, u, false);
            case "/api/userextendapi/getmyvoiceandadvancelist": return voiceList(r, u, true);
            case "/api/userextendapi/getactivitylistbyuseridx": return dutyList(r, pi(r, "UserIdx", 0));
            case "/api/userextendapi/getactivityshwobytoken":
                return u == null ? model(List.of(), 1, 15, false, "请先登录") : dutyList(r, i(u, "ID"));
            case "/api/userextendapi/getactivitydetail": {
                JsonObject d = find(duties, "Idx", pi(r, "Idx", 0));
                if (u == null || d == null) return json(obj("State", false, "Message", u == null ? "请先登录" : "记录不存在"));
                return json(obj("State", true, "Message", "", "Token", p(r, "Token"), "model", obj("Idx", i(d, "Idx"),
                        "Title", s(d, "Title"), "Address", s(d, "Address"), "NewsPaperGroupIdx", "8333",
                        "Detail", s(d, "Detail"), "TypeValue", 21, "Unit", s(d, "Unit"),
                        "ImageSrcs", d.get("ImageSrcs"), "ResumeTime", s(d, "ResumeTime"))));
            }
            case "/api/userextendapi/postuserextend": return postExtend(r, u);
            case "/rest/app/riverinfo/rdreachlist": {
                String phone = p(r, "phoneNum");
                return river(arr(list(reaches).stream().filter(x -> x.getAsJsonArray("_phones").asList().stream()
                        .anyMatch(e -> e.getAsString().equals(phone))).toList()));
            }
            case "/rest/app/eventmanage/closed/rdlist": return eventList(r, true);
            case "/rest/app/eventmanage/track/rdlist": return eventList(r, false);
            case "/rest/app/eventmanage/event/id": {
                JsonObject e = find(events, "event_Id", p(r, "event_id"));
                return e == null ? json(obj("code", 404, "error", "事件不存在")) : river(clean(e));
            }
            case "/rest/app/eventmanage/event/publicreport": return report(r);
            case "/rest/app/eventmanage/xzyq/huzhou": return json(seed.get("areas"));
            case "/rest/app/eventmanage/eventtype": return river(seed.get("eventTypes"));
            case "/file.center/api/uploads/phone": {
                if (r.files.isEmpty()) return json(obj("code", "400", "message", "没有收到文件"));
                JsonArray urls = new JsonArray();
                for (Part f : r.files) urls.add(store(r, f));
                return json(obj("code", "200", "message", "上传成功", "data", urls));
            }
            default: return content(r, path, k);
        }
    }

    // ---------------------------------------------------------------- users

    private Res login(Req r) {
        JsonObject u = find(users, "MobilePhone", p(r, "Uid"));
        if (u == null) return code(1, "用户不存在");
        if (!s(u, "_pwd").equalsIgnoreCase(p(r, "Pwd"))) return code(2, "密码错误");
        String token = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        tokens.put(token, i(u, "ID"));
        return json(obj("Code", 0, "Message", "登录成功", "Token", token, "Data", obj("ID", i(u, "ID"),
                "User_Name", s(u, "User_Name"), "Phone", s(u, "MobilePhone"), "Sex", u.get("Sex"),
                "NewsPaperGroupIdx", 8333, "ImageUrl", s(u, "Image"), "User_RealName", s(u, "User_RealName"),
                "InviteCode", "", "Token", token)));
    }

    private Res userInfo(Req r, JsonObject u) {
        if (u == null) return code(40001, "登录已失效，请重新登录");
        int id = i(u, "ID");
        JsonObject d = clean(u);
        d.addProperty("NewsPaperGroupIdx", 8333);
        d.addProperty("Status", true);
        d.add("Expand", obj("CommentCount", list(comments).stream().filter(c -> i(c, "UserIdx") == id).count(),
                "OrderCount", 0, "CollectCount", collected(u).size(), "IntegralCount", 0));
        return json(obj("Code", 0, "Message", "", "Token", p(r, "Token"), "Data", d));
    }

    private Res changePassword(Req r, JsonObject u) {
        if (u == null) return code(40001, "登录已失效，请重新登录");
        if (!s(u, "_pwd").equalsIgnoreCase(p(r, "OldPwd"))) return code(1, "原密码错误");
        if (p(r, "NewPwd").isEmpty()) return code(2, "新密码不能为空");
        u.addProperty("_pwd", p(r, "NewPwd").toUpperCase());
        return code(0, "密码修改成功");
    }

    private Res sendCode(Req r) {
        String phone = p(r, "Phone");
        if (find(users, "MobilePhone", phone) == null) return code(1, "该手机号未注册");
        String c = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, c);
        // The verification code is only printed to standard output and no text message is sent; to
        // finish a reset, a tester copies the six digits from the console into the changepassword
        // request, and the code stays valid until that request succeeds.
        System.out.println("[standin] SMS to " + phone + ": 您的验证码是 " + c);
        return code(0, "验证码已发送");
    }

    private Res resetPassword(Req r) {
        String phone = p(r, "Phone");
        JsonObject u = find(users, "MobilePhone", phone);
        if (u == null || !p(r, "CheckCode").equals(smsCodes.get(phone))) return code(1, "验证码错误");
        if (p(r, "NewPwd").isEmpty()) return code(2, "新密码不能为空");
        u.addProperty("_pwd", p(r, "NewPwd").toUpperCase());
        smsCodes.remove(phone);
        return code(0, "密码重置成功");
    }

    // ---------------------------------------------------------------- articles, comments, praise, collections

    private Res articleList(Req r, JsonObject u) {
        int col = pi(r, "ClassifyIdx", -1), type = pi(r, "ClassifyType", 0), page = pi(r, "PageIndex", 1);
        List<JsonObject> all = sorted(articles, a -> a.has("_col")
                && (col == -1 ? i(a, "ClassifyType") == type : i(a, "_col") == col), "PostDateTime");
        List<JsonObject> top = all.stream().filter(a -> page == 1 && a.has("_top")).toList();
        return json(obj("TopArticle", arts(top, u), "ArticleList",
                arts(page(r, all.stream().filter(a -> !a.has("_top")).toList(), "PageIndex"), u)));
    }

    private JsonObject art(JsonObject a, JsonObject u) {
        JsonObject o = clean(a);
        int id = i(a, "Id");
        o.addProperty("CommentCount", list(comments).stream()
                .filter(c -> i(c, "_ri") == id && i(c, "_rt") == i(a, "TypeValue")).count());
        o.addProperty("IsPraised", u != null && praised.contains(i(u, "ID") + ":a:" + id) ? 1 : 0);
        o.addProperty("IsCollected", u != null && collected(u).stream().anyMatch(c -> i(c, "Id") == id) ? 1 : 0);
        return o;
    }

    private JsonArray arts(List<JsonObject> list, JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject x : list) a.add(art(x, u));
        return a;
    }

    /** Sets a comment's root (the article or voice it hangs under) and parent. */
    private void root(JsonObject c, JsonObject parent) {
        boolean reply = i(c, "TypeValue") == 11;
        c.addProperty("_pa", reply ? i(parent, "Idx") : 0);
        c.addProperty("_rt", reply ? i(parent, "_rt") : i(c, "TypeValue"));
        c.addProperty("_ri", reply ? i(parent, "_ri") : i(c, "TypeIndex"));
    }

    private List<JsonObject> ancestors(JsonObject c) {
        List<JsonObject> chain = new ArrayList<>();
        for (JsonObject p = find(comments, "Idx", i(c, "_pa")); p != null; p = find(comments, "Idx", i(p, "_pa"))) {
            chain.add(0, p);
        }
        return chain;
    }

    private JsonObject layer(JsonObject c, JsonObject u, int row, boolean bottom) {
        JsonObject by = find(users, "ID", i(c, "UserIdx"));
        int idx = i(c, "Idx");
        return obj("Uid", s(by, "User_RealName"), "UserName", s(by, "User_RealName"), "HeadImg", s(by, "Image"),
                "Detail", s(c, "Detail"), "Ip", s(c, "Ip"), "Expense", 0, "Value", 0, "PostDate", s(c, "PostDate"),
                "Idx", idx, "UserIdx", i(c, "UserIdx"), "TypeIndex", i(c, "TypeIndex"), "TypeValue", i(c, "TypeValue"),
                "CommentsCount", list(comments).stream().filter(x -> i(x, "_pa") == idx).count(),
                "ZambiaCount", i(c, "ZambiaCount"), "LayerRowNum", row, "IsMostBottom", bottom ? 1 : 0,
                "IsPraised", u != null && praised.contains(i(u, "ID") + ":c:" + idx) ? 1 : 0);
    }

    private Res commentList(Req r, JsonObject u) {
        int tv = pi(r, "TypeValue", 4), id = pi(r, "id", 0), size = pi(r, "PageSize", 15);
        List<JsonObject> all = sorted(comments, c -> i(c, "_rt") == tv && i(c, "_ri") == id, "Idx");
        JsonArray data = new JsonArray();
        for (JsonObject c : page(r, all, "Page")) {
            List<JsonObject> chain = ancestors(c);
            JsonArray layers = new JsonArray();
            for (int n = 0; n < chain.size(); n++) layers.add(layer(chain.get(n), u, n + 1, false));
            data.add(obj("mainComment", layer(c, u, chain.size() + 1, false), "LayerCount", chain.size(),
                    "LayerCommentList", layers));
        }
        return json(obj("Status", true, "Message", "", "AllPage", pages(all.size(), size), "FloorCount", all.size(),
                "Data", data));
    }

    private Res postComment(Req r, JsonObject u) {
        if (u == null) return json(obj("Result", "false", "Message", "请先登录"));
        String detail = p(r, "Detail").trim();
        if (detail.isEmpty()) return json(obj("Result", "false", "Message", "评论内容不能为空"));
        int tv = pi(r, "TypeValue", 4), target = pi(r, "ArticleId", 0);
        JsonObject parent = find(comments, "Idx", target);
        if (tv == 11 && parent == null) return json(obj("Result", "false", "Message", "评论不存在"));
        JsonObject c = obj("Idx", ++nextId, "UserIdx", i(u, "ID"), "TypeValue", tv, "TypeIndex", target,
                "Detail", detail, "PostDate", now(), "ZambiaCount", 0, "Ip", "127.0.0.1");
        root(c, parent);
        comments.add(c);
        return json(obj("Result", "true", "Message", "评论成功"));
    }

    private Res praise(Req r, JsonObject u) {
        if (u == null) return json(obj("Result", false, "Message", "请先登录"));
        int tv = pi(r, "TypeValue", 0), idx = pi(r, "TypeIndex", 0);
        JsonObject target = tv == 11 ? find(comments, "Idx", idx) : find(articles, "Id", idx);
        if (target == null) return json(obj("Result", false, "Message", "内容不存在"));
        if (!praised.add(i(u, "ID") + (tv == 11 ? ":c:" : ":a:") + idx)) {
            return json(obj("Result", false, "Message", "您已经赞过了"));
        }
        target.addProperty("ZambiaCount", i(target, "ZambiaCount") + 1);
        return json(obj("Result", true, "Message", "点赞成功"));
    }

    private List<JsonObject> collected(JsonObject u) {
        return collections.computeIfAbsent(i(u, "ID"), k -> new ArrayList<>());
    }

    private Res collect(Req r, JsonObject u, boolean add) {
        if (u == null) return json(obj("Result", false, "Message", "请先登录"));
        int id = pi(r, "TypeIndex", 0);
        List<JsonObject> mine = collected(u);
        JsonObject have = mine.stream().filter(c -> i(c, "Id") == id).findFirst().orElse(null);
        if (add) {
            if (have != null) return json(obj("Result", false, "Message", "您已经收藏过了"));
            if (find(articles, "Id", id) == null) return json(obj("Result", false, "Message", "内容不存在"));
            mine.add(0, obj("Id", id, "TypeValue", pi(r, "TypeValue", 4)));
            return json(obj("Result", true, "Message", "收藏成功"));
        }
        if (have == null) return json(obj("Result", false, "Message", "尚未收藏"));
        mine.remove(have);
        return json(obj("Result", true, "Message", "已取消收藏"));
    }

    private Res myComments(Req r, JsonObject u, boolean mine) {
        if (u == null) return code(40001, "登录已失效，请重新登录");
        int id = i(u, "ID"), size = pi(r, "PageSize", 15);
        List<JsonObject> all = sorted(comments, c -> mine ? i(c, "UserIdx") == id : i(c, "UserIdx") != id
                && i(find(comments, "Idx", i(c, "_pa")), "UserIdx") == id, "Idx");
        JsonArray data = new JsonArray();
        for (JsonObject c : page(r, all, "Page")) {
            JsonObject by = find(users, "ID", i(c, "UserIdx"));
            boolean voice = VOICE_TYPES.contains(i(c, "_rt"));
            JsonObject t = find(voice ? voices : articles, voice ? "Idx" : "Id", i(c, "_ri"));
            data.add(obj("Uid", s(by, "User_RealName"), "PostDate", s(c, "PostDate"), "Detail", s(c, "Detail"),
                    "Title", s(t, "Title"), "Image", s(by, "Image"), "Url", voice ? pageUrl("voice", i(t, "Idx"))
                            : s(t, "Url"), "TypeValue", i(c, "_rt"), "TableIndex", i(c, "_ri")));
        }
        return json(obj("Code", 0, "Message", "", "Data", obj("Data", data, "AllPage", pages(all.size(), size))));
    }

    // ---------------------------------------------------------------- files

    private Res fileList(Req r, JsonObject u, String kind) {
        if (u == null) return code(40001, "登录已失效，请重新登录");
        String kw = p(r, "Title");
        int size = pi(r, "PageSize", 15);
        List<JsonObject> all = list(files).stream()
                .filter(f -> s(f, "_list").equals(kind) && s(f, "FileTitle").contains(kw)).toList();
        JsonArray data = new JsonArray();
        for (JsonObject f : page(r, all, "PageIndex")) {
            data.add(obj("Id", i(f, "Id"), "FileTitle", s(f, "FileTitle"), "FileType", i(f, "FileType"),
                    "FileTypeName", s(f, "FileTypeName"),
                    "FilePath", s(f.getAsJsonArray("fileitemlist").get(0).getAsJsonObject(), "FilePath")));
        }
        return json(obj("Code", 0, "Message", "", "Data", obj("RecordsetCount", all.size(),
                "AllPage", pages(all.size(), size), "Data", data)));
    }

    private Res fileDetail(Req r, JsonObject u) {
        if (u == null) return code(40001, "登录已失效，请重新登录");
        JsonObject f = find(files, "Id", pi(r, "fid", 0));
        if (f == null) return code(1, "文件不存在");
        JsonObject d = clean(f);
        Integer type = feedback.get(i(u, "ID") + ":" + i(f, "Id"));
        d.addProperty("filefeedtype", type == null ? 0 : type);
        d.addProperty("Iffeedbacked", type != null);
        return json(obj("Code", 0, "Message", "", "Data", d));
    }

    private Res fileFeedback(Req r, JsonObject u) {
        int fid = pi(r, "Fid", 0), type = pi(r, "Type", 0);
        if (u == null) return json(obj("State", false, "Message", "请先登录"));
        if (find(files, "Id", fid) == null || type < 1 || type > 3) {
            return json(obj("State", false, "Message", "反馈信息有误"));
        }
        feedback.put(i(u, "ID") + ":" + fid, type);
        return json(obj("Idx", fid, "State", true, "Message", "提交成功"));
    }

    // ---------------------------------------------------------------- deputies, suggestions, voices, duties

    private Res model(List<JsonObject> all, int page, int size, boolean state, String message) {
        return json(obj("State", state, "Message", message, "model", obj("RecordsetCount", all.size(),
                "AllPage", pages(all.size(), size), "Message", message, "Status", state,
                "Data", arr(slice(all, page, size)))));
    }

    private Res deputies(Req r) {
        int g = pi(r, "groupIdx", -1), sg = pi(r, "sgroupIdx", -1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : list(users)) {
            if (!u.has("_group") || g != -1 && i(u, "_group") != g || sg != -1 && i(u, "_sgroup") != sg) continue;
            JsonArray show = new JsonArray();
            sorted(duties, d -> i(d, "UserIdx") == i(u, "ID"), "ResumeTime").stream().limit(3).forEach(d ->
                    show.add(obj("Idx", i(d, "Idx"), "Title", s(d, "Title"), "DetailUrl", pageUrl("duty", i(d, "Idx")))));
            rows.add(obj("UserIdx", i(u, "ID"), "UserName", s(u, "User_RealName"), "UserHeadImage", s(u, "Image"),
                    "PartName", s(u, "UserDepartName"), "Title", s(u, "_title"), "IdxUserInfoDepartment", i(u, "_sgroup"),
                    "ShowList", show));
        }
        return model(rows, pi(r, "page", 1), pi(r, "pageSize", 15), true, "");
    }

    private Res suggestionList(Req r) {
        int type = pi(r, "Type", -1), status = pi(r, "Status", -1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : sorted(suggestions, x -> (type == -1 || i(x, "Type") == type)
                && (status == -1 || i(x, "Status") == status), "AddTime")) {
            JsonObject o = clean(x), by = find(users, "ID", i(x, "UserIdx"));
            o.addProperty("UserName", s(by, "User_RealName"));
            o.addProperty("PartName", s(by, "UserDepartName"));
            o.addProperty("TypeName", s(find(seed.getAsJsonArray("suggestionTypes"), "Value", i(x, "Type")), "Name"));
            o.addProperty("StatusTxt", s(find(seed.getAsJsonArray("suggestionStatus"), "Value", i(x, "Status")), "Name"));
            o.addProperty("DetailUrl", pageUrl("suggestion", i(x, "Idx")));
            rows.add(o);
        }
        return model(rows, pi(r, "Page", 1), pi(r, "PageSize", 15), true, "");
    }

    private Res voiceList(Req r, JsonObject u, boolean mine) {
        if (mine && u == null) return model(List.of(), 1, 15, false, "请先登录");
        int tv = pi(r, "TypeValue", 0), ti = pi(r, "TypeIndex", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : sorted(voices, v -> i(v, "TypeValue") == tv && (ti == 0 || i(v, "TypeIndex") == ti)
                && (!mine || i(v, "UserIdx") == i(u, "ID")), "AddTime")) {
            JsonObject o = clean(v), by = find(users, "ID", i(v, "UserIdx"));
            o.addProperty("UserName", s(by, "User_RealName"));
            o.addProperty("PartName", s(by, "UserDepartName"));
            o.addProperty("ReadCount", String.valueOf(i(v, "ReadCount")));
            o.addProperty("ReplayCount", String.valueOf(list(comments).stream()
                    .filter(c -> i(c, "_rt") == tv && i(c, "_ri") == i(v, "Idx")).count()));
            o.addProperty("DetailUrl", pageUrl("voice", i(v, "Idx")));
            rows.add(o);
        }
        return model(rows, pi(r, "page", 1), pi(r, "pageSize", 15), true, "");
    }

    private Res dutyList(Req r, int userIdx) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : sorted(duties, d -> i(d, "UserIdx") == userIdx, "ResumeTime")) {
            rows.add(obj("DetailUrl", pageUrl("duty", i(d, "Idx")), "Idx", i(d, "Idx"), "Title", s(d, "Title")));
        }
        return model(rows, pi(r, "Page", 1), pi(r, "PageSize", 15), true, "");
    }

    /** Duties (TypeValue 21) are created or edited; voices and river records (22, 23, 25) are added. */
    private Res postExtend(Req r, JsonObject u) {
        if (u == null) return json(obj("Result", false, "Message", "请先登录"));
        if (p(r, "Title").trim().isEmpty()) return json(obj("Result", false, "Message", "标题不能为空"));
        JsonArray urls = new JsonArray();
        for (Part f : r.files) urls.add(store(r, f));
        int tv = pi(r, "TypeValue", 0), idx = pi(r, "Idx", 0);
        if (tv == 21) {
            JsonObject d = idx == 0 ? obj("Idx", ++nextId, "UserIdx", i(u, "ID")) : find(duties, "Idx", idx);
            if (d == null || i(d, "UserIdx") != i(u, "ID")) return json(obj("Result", false, "Message", "记录不存在"));
            String time = p(r, "ResumeTime");
            for (String key : List.of("Title", "Address", "Unit", "Detail")) d.addProperty(key, p(r, key));
            d.addProperty("ResumeTime", time.contains("T") ? time : time + "T00:00:00");
            d.add("ImageSrcs", urls);
            if (idx == 0) duties.add(d);
            return json(obj("Result", true, "Message", idx == 0 ? "提交成功" : "修改成功"));
        }
        if (!VOICE_TYPES.contains(tv)) return json(obj("Result", false, "Message", "类型有误"));
        JsonObject v = new JsonObject();
        r.p.forEach((key, value) -> {
            if (!key.equalsIgnoreCase("Token")) v.addProperty(key, value);
        });
        JsonArray images = new JsonArray();
        for (JsonElement url : urls) images.add(obj("Path", url));
        JsonObject fields = obj("Idx", ++nextId, "TypeValue", tv, "TypeIndex", pi(r, "TypeIndex", 0),
                "UserIdx", i(u, "ID"), "AddTime", now(), "ReadCount", 0, "Status", 0, "StatusTxt", "待处理",
                "ImageList", images);
        fields.entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
        voices.add(v);
        return json(obj("Result", true, "Message", "提交成功"));
    }

    // ---------------------------------------------------------------- river events (lowerCamel API)

    private Res river(JsonElement result) {
        return json(obj("code", 200, "result", result, "error", ""));
    }

    private Res eventList(Req r, boolean closed) {
        String phone = p(r, "phoneNum");
        int pageNo = pi(r, "pageNo", 0), size = pi(r, "pageSize", 10);
        List<JsonObject> all = sorted(events, e -> (phone.isEmpty() || s(e, "reportNumber").equals(phone))
                && "Z".equals(s(e, "eventStatus")) == closed, "reportTime");
        return river(obj("pageNo", pageNo, "pageSize", size, "totalCount", all.size(),
                "result", arr(slice(all, pageNo + 1, size))));
    }

    private Res report(Req r) {
        JsonObject j = r.json == null ? new JsonObject() : r.json;
        if (s(j, "eventContent").trim().isEmpty()) return json(obj("code", 400, "error", "请填写事件内容"));
        if (s(j, "reachName").isEmpty()) return json(obj("code", 400, "error", "请选择河道"));
        String id = String.valueOf(++nextId), time = now().replace('T', ' ');
        JsonArray images = new JsonArray(), accessories = new JsonArray();
        for (JsonElement deal : j.has("eventDeal") ? j.getAsJsonArray("eventDeal") : new JsonArray()) {
            for (JsonElement a : deal.getAsJsonObject().getAsJsonArray("eventAccessory")) {
                String url = s(a.getAsJsonObject(), "url");
                String name = url.substring(url.lastIndexOf('/') + 1);
                images.add(obj("url", url, "imageUrl", url, "name", name, "createTime", time));
                accessories.add(obj("url", url, "name", name, "createTime", time, "eventaccessory_Id", ++nextId + ""));
            }
        }
        JsonObject e = j.deepCopy();
        JsonObject fields = obj("event_Id", id, "incidentNo", "HZ" + time.substring(0, 10).replace("-", "") + id,
                "reportTime", String.valueOf(System.currentTimeMillis()), "eventStatus", "S", "eventStatusName", "已上报",
                "eventRiver", s(j, "reachName"), "eventReach", s(j, "reachName"), "eventSourceName", "公众上报",
                "privary", true, "beginImage", images, "afterImage", new JsonArray(),
                "deals", arr(List.of(obj("event_id", id, "eventStatusName", "上报", "dealPersonName", s(j, "reportPerson"),
                        "dealTime", time, "dealContent", s(j, "eventContent"), "eventAccessory", accessories))));
        fields.entrySet().forEach(x -> e.add(x.getKey(), x.getValue()));
        events.add(e);
        return river(e);
    }

    // ---------------------------------------------------------------- pages, images, files, uploads

    private static String pageUrl(String kind, int id) {
        return "http://webapi.example/page/" + kind + "/" + id;
    }

    private String store(Req r, Part f) {
        String path = "/upload/" + (++nextId) + "/" + f.name();
        uploads.put(path, f.data());
        return "http://" + r.host + path.substring(0, path.lastIndexOf('/') + 1)
                + URLEncoder.encode(f.name(), UTF_8).replace("+", "%20");
    }

    private Res content(Req r, String path, String k) throws IOException {
        String last = path.substring(path.lastIndexOf('/') + 1);
        if (uploads.containsKey(path)) {
            String type = URLConnection.guessContentTypeFromName(last);
            return new Res(200, type == null ? "application/octet-stream" : type, uploads.get(path));
        }
        if (docs.containsKey(path)) return new Res(200, "text/plain; charset=utf-8", docs.get(path).getBytes(UTF_8));
        // Every path under /download/ gets the same archive, labelled as an Android package. It
        // holds only one text file, with no manifest and no code, so Android's package installer
        // refuses to install it as an app.
        if (k.startsWith("/download/")) return new Res(200, "application/vnd.android.package-archive", apk());
        if (k.startsWith("/article/articleread/")) {
            JsonObject a = find(articles, "Id", last);
            if (a == null) return notFound(path);
            String img = s(a, "ImgSrc").isEmpty() ? "" : "<img src=\"" + (s(a, "ImgSrc").startsWith("http") ? ""
                    : "http://images.example/") + esc(s(a, "ImgSrc")) + "\">";
            return html(s(a, "Title"), "<p class=\"meta\">" + esc(s(a, "ParentClassName")) + " "
                    + esc(s(a, "PostDateTime").replace('T', ' ')) + "</p>" + img + "<p>"
                    + esc(s(a, a.has("_body") ? "_body" : "Description")) + "</p>");
        }
        if (k.startsWith("/page/")) {
            String kind = k.split("/")[2];
            JsonObject o = switch (kind) {
                case "voice" -> find(voices, "Idx", last);
                case "duty" -> find(duties, "Idx", last);
                case "suggestion" -> find(suggestions, "Idx", last);
                case "column" -> find(columns, "Id", last);
                case "platform" -> find(platforms, "_id", last);
                default -> null;
            };
            if (o == null) return notFound(path);
            if (kind.equals("voice")) o.addProperty("ReadCount", i(o, "ReadCount") + 1);
            JsonObject by = find(users, "ID", i(o, "UserIdx"));
            String meta = (s(by, "User_RealName") + " " + s(o, "AddTime").replace('T', ' ')).trim();
            return html(o.has("Title") ? s(o, "Title") : s(o, "Name"), (meta.isEmpty() ? ""
                    : "<p class=\"meta\">" + esc(meta) + "</p>") + "<p>"
                    + esc(o.has("Detail") ? s(o, "Detail") : "欢迎访问" + s(o, "Name")) + "</p>");
        }
        // Any request to one of the listed image hosts, or to a path with an image extension, gets
        // a generated solid-colour PNG rather than a stored picture. The content type stays
        // image/png even when the path ends in .jpg or .gif.
        if (IMAGE_HOSTS.contains(r.host) || k.matches(".*\\.(png|jpe?g|gif|bmp|webp)$")) {
            return new Res(200, "image/png", png(path));
        }
        return notFound(path);
    }

    private static Res html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title><style>body{font-family:sans-serif;margin:16px;line-height:1.7}img{max-width:100%}"
                + ".meta{color:#888;font-size:13px}</style><script>function SetConfig(u,t,d){window.user=u;}"
                + "function fontZoom(z){document.body.style.fontSize=(z*100)+'%';}function stopAllMediaplay(){}"
                + "function MediaPause(){}</script></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
        return new Res(200, "text/html; charset=utf-8", page.getBytes(UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A 96x64 PNG of one colour taken from the path, so different images look different. */
    private static byte[] png(String key) throws IOException {
        int w = 96, h = 64, c = key.hashCode();
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int o = y * (1 + w * 3) + 1 + x * 3;
                raw[o] = (byte) (96 + (c & 0x7f));
                raw[o + 1] = (byte) (96 + (c >> 8 & 0x7f));
                raw[o + 2] = (byte) (96 + (c >> 16 & 0x7f));
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(ISO_8859_1));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The update package: a small archive standing in for the APK. */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            z.putNextEntry(new ZipEntry("README.txt"));
            z.write("stand-in update package".getBytes(UTF_8));
        }
        return b.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private static Res json(JsonElement e) {
        // Non-ASCII is escaped, so the answer reads the same whatever charset the client decodes it with.
        StringBuilder b = new StringBuilder();
        for (char c : GSON.toJson(e).toCharArray()) {
            if (c < 128) b.append(c);
            else b.append(String.format("\\u%04x", (int) c));
        }
        return new Res(200, "application/json; charset=utf-8", b.toString().getBytes(UTF_8));
    }

    private static Res code(int code, String message) {
        return json(obj("Code", code, "Message", message));
    }

    private static Res notFound(String path) {
        return new Res(404, "application/json; charset=utf-8",
                GSON.toJson(obj("Code", 404, "Message", "not found: " + path)).getBytes(UTF_8));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) {
            o.add((String) kv[n], kv[n + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[n + 1]));
        }
        return o;
    }

    /** The records as a JSON array, cleaned of internal keys. */
    private static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(x -> a.add(clean(x)));
        return a;
    }

    /** A deep copy without the internal "_" keys. */
    private static JsonObject clean(JsonObject o) {
        JsonObject c = new JsonObject();
        o.entrySet().stream().filter(e -> !e.getKey().startsWith("_")).forEach(e -> c.add(e.getKey(), clean(e.getValue())));
        return c;
    }

    private static JsonElement clean(JsonElement e) {
        if (e.isJsonObject()) return clean(e.getAsJsonObject());
        if (!e.isJsonArray()) return e.deepCopy();
        JsonArray a = new JsonArray();
        e.getAsJsonArray().forEach(x -> a.add(clean(x)));
        return a;
    }

    private static List<JsonObject> list(JsonArray a) {
        return a.asList().stream().map(JsonElement::getAsJsonObject).toList();
    }

    /** Matching records, newest (largest key) first. */
    private static List<JsonObject> sorted(JsonArray a, Predicate<JsonObject> keep, String key) {
        return list(a).stream().filter(keep).sorted(Comparator.comparing((JsonObject o) -> s(o, key),
                Comparator.comparing((String v) -> v.length()).thenComparing(v -> v)).reversed()).toList();
    }

    private static JsonObject find(JsonArray a, String key, Object value) {
        if (value == null) return null;
        for (JsonElement e : a) {
            if (s(e.getAsJsonObject(), key).equals(String.valueOf(value))) return e.getAsJsonObject();
        }
        return null;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    private static String p(Req r, String key) {
        return r.p.getOrDefault(key, "");
    }

    private static int pi(Req r, String key, int def) {
        String v = p(r, key).trim();
        return v.isEmpty() ? def : Integer.parseInt(v);
    }

    private static int pages(int count, int size) {
        return size <= 0 ? 1 : (count + size - 1) / size;
    }

    private static List<JsonObject> slice(List<JsonObject> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return size <= 0 ? all : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    private static List<JsonObject> page(Req r, List<JsonObject> all, String pageKey) {
        return slice(all, pi(r, pageKey, 1), pi(r, "PageSize", 15));
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }
}
