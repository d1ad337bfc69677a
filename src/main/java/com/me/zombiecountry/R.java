package com.me.zombiecountry;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int instructions1=0x7f020001;
        public static final int instructions10=0x7f020002;
        public static final int instructions11=0x7f020003;
        public static final int instructions2=0x7f020004;
        public static final int instructions3=0x7f020005;
        public static final int instructions4=0x7f020006;
        public static final int instructions5=0x7f020007;
        public static final int instructions6=0x7f020008;
        public static final int instructions7=0x7f020009;
        public static final int instructions8=0x7f02000a;
        public static final int instructions9=0x7f02000b;
    }
    public static final class id {
        public static final int TextView01=0x7f050009;
        public static final int TextView02=0x7f05000b;
        public static final int TextView03=0x7f05000c;
        public static final int TextView04=0x7f050003;
        public static final int TextView05=0x7f050016;
        public static final int TextView06=0x7f050002;
        public static final int TextView07=0x7f050006;
        public static final int adView=0x7f050000;
        public static final int button1=0x7f05000a;
        public static final int button2=0x7f05000d;
        public static final int button3=0x7f05001a;
        public static final int button4=0x7f05001c;
        public static final int button5=0x7f05001b;
        public static final int close=0x7f05001e;
        public static final int editText=0x7f05001d;
        public static final int editText1=0x7f050018;
        public static final int editText2=0x7f050019;
        public static final int editText3=0x7f050020;
        public static final int editText4=0x7f050021;
        public static final int gridView1=0x7f050013;
        public static final int gridView2=0x7f050014;
        public static final int imageView1=0x7f050012;
        public static final int layout1=0x7f050015;
        public static final int scrollView1=0x7f050001;
        public static final int tableRow1=0x7f05000e;
        public static final int tableRow2=0x7f05000f;
        public static final int tableRow3=0x7f050010;
        public static final int tableRow4=0x7f050011;
        public static final int textView1=0x7f050004;
        public static final int textView2=0x7f050017;
        public static final int textView3=0x7f050005;
        public static final int textView4=0x7f050007;
        public static final int textView5=0x7f050008;
        public static final int textView6=0x7f05001f;
    }
    public static final class layout {
        public static final int gameover=0x7f030000;
        public static final int instructions=0x7f030001;
        public static final int leaderboard=0x7f030002;
        public static final int login=0x7f030003;
        public static final int menu=0x7f030004;
        public static final int register=0x7f030005;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
}
