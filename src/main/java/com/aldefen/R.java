package com.aldefen;

public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int fade_out=0x7f040001;
        public static final int fastboot_in=0x7f040002;
        public static final int fastboot_out=0x7f040003;
        public static final int fastboot_scale_center=0x7f040004;
        public static final int power_in=0x7f040005;
        public static final int power_out=0x7f040006;
        public static final int power_scale_center=0x7f040007;
        public static final int reboot_in=0x7f040008;
        public static final int reboot_out=0x7f040009;
        public static final int reboot_scale_center=0x7f04000a;
        public static final int recovery_in=0x7f04000b;
        public static final int recovery_out=0x7f04000c;
        public static final int recovery_scale_center=0x7f04000d;
        public static final int zoom_enter=0x7f04000e;
        public static final int zoom_exit=0x7f04000f;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int background=0x7f050000;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int ic_poweroff=0x7f020001;
        public static final int ic_poweroff_confirm=0x7f020002;
        public static final int ic_poweroff_confirm_press=0x7f020003;
        public static final int ic_poweroff_press=0x7f020004;
        public static final int ic_reboot=0x7f020005;
        public static final int ic_reboot_confirm=0x7f020006;
        public static final int ic_reboot_confirm_press=0x7f020007;
        public static final int ic_reboot_press=0x7f020008;
        public static final int loading=0x7f020009;
        public static final int loading_bg=0x7f02000a;
        public static final int poweroff=0x7f02000b;
        public static final int poweroff_confirm=0x7f02000c;
        public static final int reboot=0x7f02000d;
        public static final int reboot_confirm=0x7f02000e;
    }
    public static final class id {
        public static final int fastboot=0x7f080003;
        public static final int fastboot_confirm=0x7f080007;
        public static final int poweroff=0x7f080000;
        public static final int poweroff_confirm=0x7f080004;
        public static final int reboot=0x7f080001;
        public static final int reboot_confirm=0x7f080005;
        public static final int recovery=0x7f080002;
        public static final int recovery_confirm=0x7f080006;
    }
    public static final class layout {
        public static final int power_manage=0x7f030000;
        public static final int progress_bar=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int fastboot=0x7f060004;
        public static final int fastboot_confirm=0x7f060008;
        public static final int poweroff=0x7f060001;
        public static final int poweroff_confirm=0x7f060005;
        public static final int reboot=0x7f060002;
        public static final int reboot_confirm=0x7f060006;
        public static final int recovery=0x7f060003;
        public static final int recovery_confirm=0x7f060007;
    }
    public static final class style {
        public static final int Theme=0x7f070000;
    }
}
