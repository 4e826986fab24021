/*
 * Shows a power menu with four action buttons (power off, reboot, recovery, bootloader) and a
 * confirm button for each, and sends the chosen command to a root shell. onCreate binds all eight
 * buttons, plays the entry animations and routes every click through onClick. The first tap on an
 * action scales that button and sends the other three out. A listener on the chosen button's
 * animation then hides all four and shows the matching confirm button. The second tap passes a
 * reboot command to su through runShell and, if su starts, closes this screen and opens
 * ProgressBar.
 */
package com.aldefen;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.pgyersdk.update.PgyUpdateManager;

import java.io.DataOutputStream;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class PowerManage extends Activity implements View.OnClickListener {

	/**
	 * The four action buttons, animated and hidden as a group by init, the On* methods and the
	 * listeners.
	 */
	Button poweroff;
	Button reboot;
	Button recovery;
	Button fastboot;
	/**
	 * Confirm buttons, one per action; in this class only the matching animation listener makes
	 * each one visible.
	 */
	Button mPoweroff;
	Button mReboot;
	Button mRecovery;
	Button mFastboot;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		// The theme and window flags are applied before setContentView so that the inflated layout
		// uses the translucent style.
		setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION );
		setContentView(R.layout.power_manage);

		poweroff = findViewById(R.id.poweroff);
		reboot = findViewById(R.id.reboot);
		recovery = findViewById(R.id.recovery);
		fastboot = findViewById(R.id.fastboot);

		mPoweroff = findViewById(R.id.poweroff_confirm);
		mReboot = findViewById(R.id.reboot_confirm);
		mRecovery = findViewById(R.id.recovery_confirm);
		mFastboot = findViewById(R.id.fastboot_confirm);

		// init reads the button fields, so it must run after the findViewById calls above or it
		// would hit null fields.
		init();

		poweroff.setOnClickListener(this);
		reboot.setOnClickListener(this);
		recovery.setOnClickListener(this);
		fastboot.setOnClickListener(this);

		mPoweroff.setOnClickListener(this);
		mReboot.setOnClickListener(this);
		mRecovery.setOnClickListener(this);
		mFastboot.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {

		// The plain ids start the two-step confirmation and the *_confirm ids run the command; any
		// other id falls to default and does nothing.
		switch (view.getId()) {
		case R.id.poweroff:
			OnPowerOff();
			break;
		case R.id.reboot:
			OnReboot();
			break;
		case R.id.recovery:
			OnRecovery();
			break;
		case R.id.fastboot:
			OnFastboot();
			break;
		case R.id.poweroff_confirm:
			PowerOff();
			break;
		case R.id.reboot_confirm:
			Reboot();
			break;
		case R.id.recovery_confirm:
			Recovery();
			break;
		case R.id.fastboot_confirm:
			Fastboot();
			break;
			default:
				break;
		}
	}

	/**
	 * Plays the entry animation on each action button; the confirm buttons get no animation here.
	 */
	public void init(){

		Animation poweroff_animation = AnimationUtils.loadAnimation(this, R.anim.power_in);
		Animation reboot_animation = AnimationUtils.loadAnimation(this, R.anim.reboot_in);
		Animation recovery_animation = AnimationUtils.loadAnimation(this, R.anim.recovery_in);
		Animation fastboot_animation = AnimationUtils.loadAnimation(this, R.anim.fastboot_in);

		poweroff.startAnimation(poweroff_animation);
		reboot.startAnimation(reboot_animation);
		recovery.startAnimation(recovery_animation);
		fastboot.startAnimation(fastboot_animation);
	}

	/**
	 * The chosen button plays its scale_center animation while the other three play their out
	 * animations. Only the chosen animation carries a listener, so the swap to the confirm button
	 * follows its duration.
	 */
	public void OnPowerOff(){

		Animation poweroff_animation = AnimationUtils.loadAnimation(this, R.anim.power_scale_center);
		Animation reboot_animation = AnimationUtils.loadAnimation(this, R.anim.reboot_out);
		Animation recovery_animation = AnimationUtils.loadAnimation(this, R.anim.recovery_out);
		Animation fastboot_animation = AnimationUtils.loadAnimation(this, R.anim.fastboot_out);

		poweroff.startAnimation(poweroff_animation);
		reboot.startAnimation(reboot_animation);
		recovery.startAnimation(recovery_animation);
		fastboot.startAnimation(fastboot_animation);

		poweroff_animation.setAnimationListener(new PowerOffAnimationListener());

	}

	/**
	 * Inner, not static, so it can reach the activity's button fields.
	 */
	class PowerOffAnimationListener implements Animation.AnimationListener{

		@Override
		public void onAnimationEnd(Animation arg0) {
			poweroff.setVisibility(View.GONE);
			reboot.setVisibility(View.GONE);
			recovery.setVisibility(View.GONE);
			fastboot.setVisibility(View.GONE);
			mPoweroff.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {
		}

		@Override
		public void onAnimationStart(Animation arg0) {
		}
	}

	/**
	 * Same sequence as OnPowerOff, with reboot as the chosen button.
	 */
	public void OnReboot(){

		Animation poweroff_animation = AnimationUtils.loadAnimation(this, R.anim.power_out);
		Animation reboot_animation = AnimationUtils.loadAnimation(this, R.anim.reboot_scale_center);
		Animation recovery_animation = AnimationUtils.loadAnimation(this, R.anim.recovery_out);
		Animation fastboot_animation = AnimationUtils.loadAnimation(this, R.anim.fastboot_out);

		poweroff.startAnimation(poweroff_animation);
		reboot.startAnimation(reboot_animation);
		recovery.startAnimation(recovery_animation);
		fastboot.startAnimation(fastboot_animation);

		reboot_animation.setAnimationListener(new RebootAnimationListener());
	}

	class RebootAnimationListener implements Animation.AnimationListener{

		@Override
		public void onAnimationEnd(Animation arg0) {
			poweroff.setVisibility(View.GONE);
			reboot.setVisibility(View.GONE);
			recovery.setVisibility(View.GONE);
			fastboot.setVisibility(View.GONE);
			mReboot.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {
		}

		@Override
		public void onAnimationStart(Animation arg0) {
		}

	}

	/**
	 * Same sequence as OnPowerOff, with recovery as the chosen button.
	 */
	public void OnRecovery(){

		Animation poweroff_animation = AnimationUtils.loadAnimation(this, R.anim.power_out);
		Animation reboot_animation = AnimationUtils.loadAnimation(this, R.anim.reboot_out);
		Animation recovery_animation = AnimationUtils.loadAnimation(this, R.anim.recovery_scale_center);
		Animation fastboot_animation = AnimationUtils.loadAnimation(this, R.anim.fastboot_out);

		poweroff.startAnimation(poweroff_animation);
		reboot.startAnimation(reboot_animation);
		recovery.startAnimation(recovery_animation);
		fastboot.startAnimation(fastboot_animation);

		recovery_animation.setAnimationListener(new RecoveryAnimationListener());
	}

	class RecoveryAnimationListener implements Animation.AnimationListener{

		@Override
		public void onAnimationEnd(Animation arg0) {
			poweroff.setVisibility(View.GONE);
			reboot.setVisibility(View.GONE);
			recovery.setVisibility(View.GONE);
			fastboot.setVisibility(View.GONE);
			mRecovery.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {
		}

		@Override
		public void onAnimationStart(Animation arg0) {
		}

	}

	/**
	 * Same sequence as OnPowerOff, with fastboot as the chosen button.
	 */
	public void OnFastboot(){

		Animation poweroff_animation = AnimationUtils.loadAnimation(this, R.anim.power_out);
		Animation reboot_animation = AnimationUtils.loadAnimation(this, R.anim.reboot_out);
		Animation recovery_animation = AnimationUtils.loadAnimation(this, R.anim.recovery_out);
		Animation fastboot_animation = AnimationUtils.loadAnimation(this, R.anim.fastboot_scale_center);

		poweroff.startAnimation(poweroff_animation);
		reboot.startAnimation(reboot_animation);
		recovery.startAnimation(recovery_animation);
		fastboot.startAnimation(fastboot_animation);

		fastboot_animation.setAnimationListener(new FastbootAnimationListener());
	}

	class FastbootAnimationListener implements Animation.AnimationListener{

		@Override
		public void onAnimationEnd(Animation arg0) {
			poweroff.setVisibility(View.GONE);
			reboot.setVisibility(View.GONE);
			recovery.setVisibility(View.GONE);
			fastboot.setVisibility(View.GONE);
			mFastboot.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {
		}

		@Override
		public void onAnimationStart(Animation arg0) {
		}

	}

	/**
	 * Sends "reboot -p". Every confirm method follows this pattern: run the command, and only if
	 * no IOException is thrown, finish and start ProgressBar.
	 */
	public void PowerOff(){
		// When su can't be launched the menu stays open, with the confirm button still showing.
		try {
			// Success here only means that su was launched and the text was written to it. The
			// command's result is not checked, and the returned Process is not awaited.
			runShell("reboot -p");
		} catch (IOException e) {
			return;
		}
		// The call to finish comes first, but this activity can still start the next one, because
		// finishing takes effect after the method returns.
		finish();
		Intent intent = new Intent(this, ProgressBar.class);
		startActivity(intent);
		// The first argument is ProgressBar's enter animation and the second is this activity's
		// exit animation.
		overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
	}

	/**
	 * Same flow as PowerOff, with "reboot".
	 */
	public void Reboot(){
		try {
			runShell("reboot");
		} catch (IOException e) {
			return;
		}
		finish();
		Intent intent = new Intent(this, ProgressBar.class);
		startActivity(intent);
		overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
	}

	/**
	 * Same flow as PowerOff, with "reboot recovery".
	 */
	public void Recovery(){
		try {
			runShell("reboot recovery");
		} catch (IOException e) {
			return;
		}
		finish();
		Intent intent = new Intent(this, ProgressBar.class);
		startActivity(intent);
		overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
	}

	/**
	 * Same flow as PowerOff, with "reboot bootloader".
	 */
	public void Fastboot(){
		try {
			runShell("reboot bootloader");
		} catch (IOException e) {
			return;
		}
		finish();
		Intent intent = new Intent(this, ProgressBar.class);
		startActivity(intent);
		overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
	}

	/**
	 * Starts su and writes cmd to its standard input without a trailing newline. Closing the
	 * stream ends that input, so the shell reads the command up to end of input and runs it. The
	 * method returns at once without waiting for the process or reading its output. writeBytes
	 * keeps only the low byte of each char, so commands must be plain ASCII.
	 */
	public static Process runShell(String cmd) throws IOException {
		Process process = Runtime.getRuntime().exec("su");
		DataOutputStream os = new DataOutputStream(process.getOutputStream());
		os.writeBytes(cmd);
		os.flush();
		os.close();
		return process;
	}

	/**
	 * Registers with the update manager on each start, including a return from the background,
	 * before the superclass's onStart.
	 */
	@Override
	protected void onStart() {
		PgyUpdateManager.register(this);
		super.onStart();
	}

}
