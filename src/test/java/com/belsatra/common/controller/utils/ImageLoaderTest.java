/*
 * Tests the avatar and module image loaders. A default image shows at once, the download happens
 * off the main thread, and avatars are cropped to a centred square. Results are kept in memory and
 * saved to a file named by StringUtils.toFileName plus a suffix. A later miss in memory reads that
 * file back.
 */
package com.belsatra.common.controller.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.belsatra.common.AppTestBase;
import com.belsatra.common.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;

public class ImageLoaderTest extends AppTestBase {

	private static ImageView view() {
		return new ImageView(RuntimeEnvironment.getApplication());
	}

	/**
	 * The resource id the current drawable came from, used to tell the default image from a loaded
	 * one.
	 */
	private static int res(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	private static Bitmap shown(ImageView v) {
		return ((BitmapDrawable) v.getDrawable()).getBitmap();
	}

	/**
	 * Builds the cache path the loaders are expected to write, with suffix "_a.et" for avatars and
	 * ".et" for module icons.
	 */
	private static File cached(String url, String suffix) {
		return new File(Environment.getExternalStorageDirectory(), "belsatra/data/" + StringUtils.toFileName(url) + suffix);
	}

	/** A 60x40 avatar is cut from its centred 40x40 square, saved, and shown again from memory at once. */
	@Test
	public void avatarIsCroppedToShorterSideSavedAndKeptInMemory() throws Exception {
		// A 60x40 PNG is served by a local HttpServer on a free port, apart from the stub server.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", x -> {
			x.sendResponseHeaders(200, png.size());
			x.getResponseBody().write(png.toByteArray());
			x.close();
		});
		http.start();
		String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/wide.png";
		ImageView view = view();
		AvatarImageLoader.getInstance().display(view, url, null);
		// The default avatar is set before the call returns.
		assertEquals(R.drawable.icon_avatar_defalt, res(view));
		waitUntil(() -> res(view) != R.drawable.icon_avatar_defalt);
		http.stop(0);
		// The shorter side is 40, so the square starts at (60 - 40) / 2 = 10, giving Rect(10, 0 -
		// 50, 40); Robolectric records this in the bitmap description.
		assertTrue(shadowOf(shown(view)).getDescription().contains("taken from Rect(10, 0 - 50, 40)"));
		assertTrue(cached(url, "_a.et").exists());
		ImageView again = view();
		AvatarImageLoader.getInstance().display(again, url, null);
		// The second display returns the same Bitmap object from memory, without a wait.
		assertSame(shown(view), shown(again));
	}

	/** A module icon is saved to disk and read back from there once the memory cache is gone. */
	@Test
	public void moduleIconIsSavedAndReadFromDisk() throws Exception {
		// Reports external storage as mounted for this test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String url = server.baseUrl() + "/files/module1.png";
		File file = cached(url, ".et");
		// Deleting the file makes the first display download the icon.
		file.delete();
		ModuleImageLoader loader = ModuleImageLoader.getInstance();
		// Clearing the loader's memory cache makes the next display miss it.
		loader.cache.clear();
		ImageView view = view();
		loader.display(view, url, null);
		waitUntil(() -> res(view) != R.drawable.icon_module_defalt);
		assertTrue(file.exists());
		// The file is overwritten with an 8x6 image, so a width of 8 later proves the disk copy
		// was read and not downloaded again.
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		loader.cache.clear();
		ImageView again = view();
		loader.display(again, url, null);
		waitUntil(() -> res(again) != R.drawable.icon_module_defalt);
		assertEquals(8, shown(again).getWidth());
	}

	/** No URL shows the default image at once. */
	@Test
	public void emptyUrlShowsDefaultImage() {
		ImageView avatar = view();
		ImageView module = view();
		// An empty string and null both count as no URL.
		AvatarImageLoader.getInstance().display(avatar, "", null);
		ModuleImageLoader.getInstance().display(module, null, null);
		assertEquals(R.drawable.icon_avatar_defalt, res(avatar));
		assertEquals(R.drawable.icon_module_defalt, res(module));
	}
}
