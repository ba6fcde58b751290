package gts.td2.tengxun.full.cn;

/** R中的常量存储了各种资源对应的代码。如：
 * R.drawable.icon 是应用程序的图标的标志代码。
 * R.string.app_name 是应用名称字符串的标志代码。*/
public final class R 
{
	public static final class attr {}
	public static final class drawable {
		public static final int but_01=0x7f020000;
		public static final int but_02=0x7f020001;
		public static final int but_03=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int media_pause=0x7f020004;
        public static final int media_play=0x7f020005;
		public static final int my_button=0x7f020006;
	}
	public static final class id 
	{
		public static final int edittext1=0x7f050000;
        public static final int TableLayout01=0x7f050001;
        public static final int TableRow01=0x7f050002;
        public static final int button1=0x7f050003;
        public static final int framelayout1=0x7f050004;
        public static final int textField=0x7f050005;
        public static final int mediacontrol_progress=0x7f050008;
        public static final int pause=0x7f050006;
        public static final int time_current=0x7f050007;
        public static final int time=0x7f050009;
        public static final int webview1=0x7f05000a;
	}
	public static final class layout 
	{
		public static final int inputtextdialog=0x7f030000;
		public static final int inputtextdialog_single=0x7f030001;
        public static final int main=0x7f030002;
		public static final int media_control=0x7f030003;
		public static final int webviewdialog=0x7f030004;
	}
	public static final class string 
	{
		public static final int app_name=0x7f040000;
		public static final int drm_titl=0x7f040001;
		public static final int drm_content=0x7f040002;
		public static final int help_url=0x7f040007;
		public static final int learn_more=0x7f040008;
		public static final int ok=0x7f040009;
		public static final int billing_not_supported_message=0x7f040004;
		public static final int billing_not_supported_title=0x7f040003;
		public static final int cannot_connect_message=0x7f040006;
        public static final int cannot_connect_title=0x7f040005;
	}
    
    
}
