/*
 * Start helper, not a test: this machine has no Android device, so the app runs under Robolectric
 * (its host here) against the backend stand-in server. It starts the server, then the
 * application and the launcher activity from its MAIN/LAUNCHER intent, runs until the app rests,
 * prints the activity showing and saves a PNG of its window as target/start.png.
 * Run with: mvn -q test-compile exec:exec@start
 */
package standin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.raltetix.news.hzdeputies.AppRun;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Activity top = AppRun.launch();
		System.out.println("showing: " + top.getClass().getName() + (top.isFinishing() ? " (finishing)" : ""));
		View window = top.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("window saved: target/start.png");
	}
}
