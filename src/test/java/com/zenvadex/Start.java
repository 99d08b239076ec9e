package com.zenvadex;

import static com.zenvadex.Harness.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvadex.activity.GuideActivity;
import com.zenvadex.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host (README: mvn -q test -Dtest=Start): the stand-in server, then the
 * launcher activity; the splash runs its course, the guide is tapped through on a first launch,
 * and the screen the app arrives at is printed and saved as target/start.png.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void run() throws Exception {
		startServer();
		// The launcher activity is the splash, which starts the next screen itself when it ends.
		final Activity splash = launch();
		print(splash);
		waitUntil("the splash to end", () -> splash.isFinishing());
		Intent next = nextStarted(splash);
		Activity screen = start(next);
		// Only a first launch shows the guide. Leaving it takes the last page and a tap.
		if (screen instanceof GuideActivity) {
			print(screen);
			ViewPager pager = (ViewPager) screen.findViewById(R.id.view_pager);
			// Jumps to the last page and taps the pager's last child, which leaves the guide.
			pager.setCurrentItem(pager.getAdapter().getCount() - 1);
			pager.getChildAt(pager.getChildCount() - 1).performClick();
			screen = start(nextStarted(screen));
		}
		final Activity shown = screen;
		// A second for the screen's pictures to arrive, as a person would look after a moment.
		final long settled = System.currentTimeMillis() + 1000;
		// A zero width means the window is not laid out yet, and save could not make a bitmap of
		// it.
		waitUntil("the screen to settle", () -> shown.getWindow().getDecorView().getWidth() > 0
				&& System.currentTimeMillis() > settled);
		print(shown);
		save(shown, new File("target/start.png"));
	}

	private static void print(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("== " + activity.getClass().getSimpleName() + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		// Hidden views are skipped along with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	private static void save(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Width and height must be above zero, which the wait in run ensures.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("saved " + file.getAbsolutePath());
	}
}
