/*
 * These tests drive the power menu that the launcher intent opens, relying on CHOICES and CONFIRMS
 * being index-aligned so entry i of each belongs to the same action. Each test opens a fresh menu
 * through openMenu and clicks through tap, and both let the main looper run a second of queued
 * work before returning. The confirm test also reads the file named by the SU_LOG environment
 * variable, checking the command appended to it for each action.
 */
package com.aldefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PowerMenuTest {

	/**
	 * Order matters: the same index picks the choice button, its confirm button and, in the
	 * confirm test, its expected command.
	 */
	private static final int[] CHOICES = {R.id.poweroff, R.id.reboot, R.id.recovery, R.id.fastboot};
	private static final int[] CONFIRMS = {R.id.poweroff_confirm, R.id.reboot_confirm, R.id.recovery_confirm, R.id.fastboot_confirm};

	@Test
	public void launcherOpensMenuWithFourChoices() {
		PowerManage menu = openMenu();
		for (int i = 0; i < 4; i++) {
			assertEquals(View.VISIBLE, menu.findViewById(CHOICES[i]).getVisibility());
			assertEquals(View.GONE, menu.findViewById(CONFIRMS[i]).getVisibility());
		}
	}

	@Test
	public void choiceLeavesOnlyItsConfirmButton() {
		for (int chosen = 0; chosen < 4; chosen++) {
			// A fresh menu is opened per round because tapping a choice hides every choice button,
			// so a second choice could not be tapped on the same menu.
			PowerManage menu = openMenu();
			tap(menu, CHOICES[chosen]);
			for (int i = 0; i < 4; i++) {
				assertEquals(View.GONE, menu.findViewById(CHOICES[i]).getVisibility());
				assertEquals(i == chosen ? View.VISIBLE : View.GONE, menu.findViewById(CONFIRMS[i]).getVisibility());
			}
		}
	}

	@Test
	public void confirmRunsItsCommandThroughSuAndOpensProgressScreen() throws Exception {
		String[] commands = {"reboot -p", "reboot", "reboot recovery", "reboot bootloader"};
		File log = new File(System.getenv("SU_LOG"));
		for (int i = 0; i < 4; i++) {
			PowerManage menu = openMenu();
			tap(menu, CHOICES[i]);
			// The log accumulates over all four rounds, so this offset limits the comparison below
			// to bytes written by this round's confirm tap.
			long before = log.length();
			tap(menu, CONFIRMS[i]);
			// Polls because the log may grow only after the click returns, stopping at the first
			// growth or after 50 waits of 100 ms, about 5 seconds.
			for (int wait = 0; wait < 50 && log.length() <= before; wait++) {
				Thread.sleep(100);
			}
			byte[] written = Files.readAllBytes(log.toPath());
			assertEquals(commands[i] + "\n", new String(written, (int) before, written.length - (int) before));
			assertTrue(menu.isFinishing());
			ShadowActivity shadow = shadowOf(menu);
			assertEquals(ProgressBar.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
			assertEquals(R.anim.fade_out, shadow.getPendingTransitionEnterAnimationResourceId());
			assertEquals(R.anim.fade_in, shadow.getPendingTransitionExitAnimationResourceId());
		}
	}

	@Test
	public void progressScreenShowsProgressBarOnTranslucentWindow() {
		ProgressBar screen = Robolectric.buildActivity(ProgressBar.class).setup().get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(layout.getChildAt(0) instanceof android.widget.ProgressBar);
		assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
	}

	private static PowerManage openMenu() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(PowerManage.class.getName(), launch.getComponent().getClassName());
		PowerManage menu = Robolectric.buildActivity(PowerManage.class, launch).setup().get();
		runAnimations();
		return menu;
	}

	private static void tap(PowerManage menu, int id) {
		menu.findViewById(id).performClick();
		runAnimations();
	}

	/**
	 * Advancing the main looper's clock by one second runs posted work and animations before the
	 * caller asserts on view state.
	 */
	private static void runAnimations() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
