/*
 * Worker whose doWork runs one of three jobs, chosen by the taskType that each constructor fixes
 * together with its payload: 0 for a Scheduler, 1 for a Context, 2 for reporterSource. Job 0 loads
 * the overlay bitmap from Services.instance.bitmapStore. It blurs the bitmap with RenderScript
 * when the options ask for it and posts the drawable to SystemUtils.handler in a TaskRunnable. Job
 * 1 reads the debug-logging flag for the advertising id and stores it under a lock. Job 2
 * configures the CSI reporter while holding the lock of reporterSource.a.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.android.gms.internal.ads.ms;
import com.google.android.gms.internal.ads.so;
import com.google.android.gms.internal.ads.ws;
import com.google.android.gms.internal.ads.xs;

import app.adid.AdvertisingIdHelper;
import app.core.Services;
import app.common.ServicesException;
import app.prefs.SystemUtils;
import app.prefs.ThreadedWorker;
import app.reporting.CsiReporter;
import app.tasks.TaskRunnable;

import java.io.IOException;
import java.util.Map;

public final class BackgroundTask extends ThreadedWorker {
	public final int taskType;
	public final Object payload;

	public BackgroundTask(Scheduler scheduler) {
		super();
		taskType = 0;
		this.payload = scheduler;
	}

	public BackgroundTask(Context context) {
		super();
		taskType = 1;
		this.payload = context;
	}

	public BackgroundTask(ms reporterSource) {
		super();
		taskType = 2;
		this.payload = reporterSource;
	}

	@Override
	public final void doWork() {
		switch (taskType) {
		case 0:
			// build the overlay background, blurred when requested
			Scheduler scheduler = (Scheduler) this.payload;
			Bitmap bitmap = (Bitmap) ((Map) Services.instance.bitmapStore.t)
					.get(scheduler.overlayInfo.overlayOptions.bitmapKey);
			// A missing bitmap ends the job without posting anything.
			if (bitmap != null) {
				BitmapDrawable bitmapDrawable;
				// Blur runs only for radii in (0, 25], the range ScriptIntrinsicBlur.setRadius
				// accepts; for example 12.5 is blurred, while 0 or 30 fall through to the plain
				// bitmap.
				if (scheduler.overlayInfo.overlayOptions.blurEnabled
						&& !(scheduler.overlayInfo.overlayOptions.blurRadius <= 0.0f)
						&& !(scheduler.overlayInfo.overlayOptions.blurRadius > 25.0f)) {
					final float blurRadius = scheduler.overlayInfo.overlayOptions.blurRadius;

					try {
						Bitmap scaledBitmap = Bitmap.createScaledBitmap(
								bitmap, bitmap.getWidth(), bitmap.getHeight(),
								false);
						Bitmap blurredBitmap = Bitmap
								.createBitmap(scaledBitmap);
						RenderScript renderScript = RenderScript.create(
								scheduler.context);
						ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur
								.create(renderScript, Element.U8_4(renderScript));
						Allocation inputAllocation = Allocation
								.createFromBitmap(renderScript, scaledBitmap);
						Allocation outputAllocation = Allocation
								.createFromBitmap(renderScript, blurredBitmap);
						blurScript.setRadius(blurRadius);
						blurScript.setInput(inputAllocation);
						// forEach writes into outputAllocation, and copyTo moves that result back
						// into blurredBitmap before the allocations and script are destroyed.
						blurScript.forEach(outputAllocation);
						outputAllocation.copyTo(blurredBitmap);
						inputAllocation.destroy();
						outputAllocation.destroy();
						blurScript.destroy();
						renderScript.destroy();
						bitmapDrawable = new BitmapDrawable(
								scheduler.context.getResources(), blurredBitmap);
					} catch (RuntimeException ex) {
						// Any RuntimeException during the blur falls back to the unblurred source
						// bitmap, so a drawable is still posted.
						bitmapDrawable = new BitmapDrawable(
								scheduler.context.getResources(), bitmap);
					}
				} else {
					bitmapDrawable = new BitmapDrawable(
							scheduler.context.getResources(), bitmap);
				}
				SystemUtils.handler.post(new TaskRunnable( this, bitmapDrawable, 13));
			}
			return;
		case 1:
			updateAdDebugLogging();
			return;
		// Any taskType other than 0 or 1 lands here; the constructors only give 2.
		default:
			ms reporterSource = (ms) this.payload;
			so csiConfig = new so(reporterSource.e, reporterSource.f.s);
			synchronized (reporterSource.a) {
				try {
					CsiReporter reporter = Services.instance.csiReporter;
					CsiReporter.configure(reporterSource.h, csiConfig);
				} catch (IllegalArgumentException ex) {
					xs.h("Cannot config CSI reporter.", ex);
				}
			}
			return;
		}
	}

	private final void updateAdDebugLogging() {
		// Stays false if any of the three caught exceptions is thrown, so the stored flag then
		// reads false.
		boolean isAdIdFakeForDebugLogging = false;
		try {
			isAdIdFakeForDebugLogging = AdvertisingIdHelper
					.isAdIdFakeForDebugLogging((Context) this.payload);
		} catch (IOException ex) {
			xs
					.e("Fail to get isAdIdFakeForDebugLogging", ex);
		} catch (IllegalStateException ex) {
			xs
					.e("Fail to get isAdIdFakeForDebugLogging", ex);
		} catch (ServicesException servicesEx) {
			xs
					.e("Fail to get isAdIdFakeForDebugLogging", servicesEx);
		}
		// Both fields are written in one block, so code that locks ws.b sees them set together.
		synchronized (ws.b) {
			ws.c = true;
			ws.d = isAdIdFakeForDebugLogging;
		}
		String message = "Update ad debug logging enablement as "
				+ isAdIdFakeForDebugLogging;
		xs.g(message);
	}
}
