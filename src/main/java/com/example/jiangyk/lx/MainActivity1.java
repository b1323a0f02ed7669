/*
 * Runs the main screen: two pages in a tabbed ViewPager, a left drawer listing professions fetched
 * over HTTP, and a right drawer holding the account panel, recharge entries and a day/night
 * brightness toggle. onCreate reads the saved profession id, starts the profession request, builds
 * the pages, binds views in initUI and registers three receivers. The profession response is
 * parsed inside the request callback and handed to mHandler, which fills the drawer list on the
 * main thread. Picking a profession only records the choice; the select_zy button later rebuilds
 * both pages for it. Login state is read from the static MyApplication.userInfo after Login
 * results and login broadcasts, and logout clears it. Playback runs in KjjtService, driven by
 * MSG-coded intents, and its broadcasts come back through ZPlayerReceiver onto a seek bar and
 * floating controls.
 */
package com.example.jiangyk.lx;

import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.example.jiangyk.lx._other.FragmentHelper;
import com.example.jiangyk.lx._ui.LoadingDialog;
import com.example.jiangyk.lx._ui.RoundProgressBar;
import com.example.jiangyk.lx.base.InterfaceUrl;
import com.example.jiangyk.lx.base.MyApplication;
import com.example.jiangyk.lx.base.RootBaseAlertDialog;
import com.example.jiangyk.lx.base.RootBaseDialog;
import com.example.jiangyk.lx.bean.CheckAppVersion;
import com.example.jiangyk.lx.bean.Profession_Bean;
import com.example.jiangyk.lx.bean.RechargeBean;
import com.example.jiangyk.lx.hyzx.About;
import com.example.jiangyk.lx.hyzx.Login;
import com.example.jiangyk.lx.hyzx.MemberBD;
import com.example.jiangyk.lx.hyzx.MemberJT;
import com.example.jiangyk.lx.hyzx.RechargeAdapter;
import com.example.jiangyk.lx.hyzx.RechargeForjf_Pay;
import com.example.jiangyk.lx.hyzx.Recharge_JFBD;
import com.example.jiangyk.lx.hyzx.Update_yhimg_name1;
import com.example.jiangyk.lx.hyzx.YhimgUtils;
import com.example.jiangyk.lx.network.AsyncHttpPost;
import com.example.jiangyk.lx.network.BaseRequest;
import com.example.jiangyk.lx.network.DefaultThreadPool;
import com.example.jiangyk.lx.network.RequestResultCallback;
import com.example.jiangyk.lx.services.KjjtService;
import com.example.jiangyk.lx.utils.RequestParameter;
import com.example.jiangyk.lx.utils.SharedPrenfenceUtil;
import com.example.jiangyk.lx.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity1 extends AppCompatActivity{


    /**
     * Backing list for the pager adapter; the select_zy click clears and refills this same
     * instance before installing a fresh MainFragmentAdapter over it.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentHelper fh = new FragmentHelper(this);
    private List<View> mViews = new ArrayList<>();
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Same object as this activity, assigned in onCreate and handed to each MainFragmentAdapter.
     */
    private Context context;


    private RechargeAdapter adapter;
    private List<RechargeBean> rechargeList;
    private LocalActivityManager manager;

    private Intent intentQL, intentKJ, intentMY;
    private FrameLayout  jtfabl;//主要用于存放精听按钮和圆形进度条容器;
    static public final String OPEN_RIGHT = "OPEN_RIGHT";
    static public final String CTL_ACTION = "NET_CTL_ACTION";
    static public final String MUSIC_CURRENT = "NET_MUSIC_CURRENT";
    static public final String MUSIC_DURATION = "NET_MUSIC_DURATION";
    static public final String MUSIC_PERCENT = "NET_MUSIC_PERCENT";
    static public final String MUSIC_START = "NET_MUSIC_START";
    static public final String UPDATE_ACTION = "NET_UPDATE_ACTION";
    static public final String MUSIC_PAUSE = "NET_MUSIC_PAUSE";
    private ZPlayerReceiver zplayerReceiver;  //回调监听
    private int currentTime;//当前播放进度
    private String professionID;

    private ProfessionAdapter professionAdapter;
    /**
     * Static so the static openRightLayout can reach it; it is bound in initUI, so openRightLayout
     * and upJfui need an activity that has already passed onCreate.
     */
    public static DrawerLayout drawer;//侧拉窗
    public static  TextView sysmain_professionName;//侧拉打开专业列表事件
    private LoadingDialog loadingDialog;
    private TextView  account_userName; ////个人中心框的up_userName
    /**
     * Static like drawer and bound in initUI; the profession list click rewrites both labels.
     */
    public static TextView group_zy,child_zy;//专业列表组（专业名称)
    public static TextView account_jf;//账号积分
    private LinearLayout left_menu, right_menu;
    private RoundProgressBar roundProgressBar;//圆形进度条
    private Button fab,fabvip,select_zy,day_night,user_update,account_bj,account_tc;//主页按钮（侧边栏）
    private ImageView yhimg_icon,uyhimg_icon,header_name_img;//个人中心图标，上分栏用户图片
    private TextView header_name,jf_recharge;/**header_name：侧边栏内容 sysmain_login_username:侧拉上面齿轮用户名，上分栏下拉用户名*/
    private TextView sysmain_login_username;
    private TextView uaccount_login,recharge_bdName,recharge_jtName,bd_recharge,lx_Num;//用户名/申请/上方用户名
    private ListView sysmain_professionList, recharge_listview;/**侧拉listview  sysmain_professionName侧拉选项具体的名*/
    private ImageView jtfabL1, jtfabL2, jtfabL3;//返听按钮外的圆环;
    private ImageButton jtfabm, jtfabr;//返听按钮,复听按钮
    private SeekBar seekBar;//声音进度条
    /**
     * 0 means full brightness and 1 means dimmed; only the day_night click flips it.
     */
    private int nightMode = 0;
    private TextView recharge_professionName;//购卡充积分专业名称
    private LinearLayout sysmain_islogin, sysmain_unlogin;//上侧边栏加载选择登陆与否的页面
    private Button sysmain_login_logout;//上分栏下拉登陆登出按钮
    private LoginSuccessBroadCast loginSuccessBroadCast;//是否登陆成功
    private RefreshAuthBroadCast refreshAuthBroadCast;//刷新权限广播
    RootBaseAlertDialog alertDialog;
    /**
     * Preference wrapper built in onCreate over the application context; the keys used here are
     * profession_id, profession_name, auto_login and exam_password.
     */
    SharedPrenfenceUtil sp;
    private String professionName = "测试";
    /**
     * Overwritten in onCreate from the saved profession_id and again on each profession list
     * click; the select_zy click passes it to GetAuth.getAuth and to both page factories.
     */
    private String zy_id = "1";
    RootBaseDialog rootBaseDialog;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    private boolean isPause;
    /**
     * Set true by resume() and by the MUSIC_START broadcast, set false by pause(); the jtfabm
     * click reads it to choose between pause and resume.
     */
    private boolean isPlaying;
    private ViewGroup vg;
    private long exitTime = 0L;

    //第一步,请求专业属类 ----》第二步 ,初始化用户界面,注册广播（登陆成功/刷新权限/播放器） ，请求版本库更新
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView installs the content, so this
        // call stays ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        setContentView(R.layout.activity_main);
        context = this;
        sp = new SharedPrenfenceUtil(this.getApplicationContext());//全局上下文对象
        // Falls back to "1" when nothing has been saved, so the pages built below always receive
        // an id.
        zy_id = sp.getStringValue("profession_id", "1");//当前专业id
        // The request is asynchronous and its result reaches the list through mHandler message 1.
        // The main looper cannot dispatch that message until onCreate returns, so initUI below has
        // already bound sysmain_professionList by then.
        getProfession();//请求专业列表


        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        KjFragment kj = KjFragment.newInstance(zy_id);//kj页面
        QlFragment ql=QlFragment.newInstance(zy_id);//ql页面
        fragmentList.add(kj);
        fragmentList.add(ql);

        MainFragmentAdapter adapter = new MainFragmentAdapter(this.context,getSupportFragmentManager(), fragmentList);//传程序主体，碎片页面管理器，页面片段

        mViewPager.setAdapter(adapter);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);//固定标题栏
        // setupWithViewPager builds the tabs from the adapter's pages and keeps tab selection and
        // page scrolling in step.
        mTabLayout.setupWithViewPager(mViewPager);

        // loginSuccess, mHandler and ZPlayerReceiver all write to views bound here.
        initUI();
        //处理登录成功广播
        IntentFilter intentFilter = new IntentFilter("loginSuccess");//loginSuccessBroadCast
        loginSuccessBroadCast = new LoginSuccessBroadCast();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app. Each of the
        // three receivers registered here is unregistered in onDestroy.
        ContextCompat.registerReceiver(MainActivity1.this, loginSuccessBroadCast, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        IntentFilter intentFilters = new IntentFilter("refresh_auth");
        refreshAuthBroadCast = new RefreshAuthBroadCast();
        ContextCompat.registerReceiver(this, refreshAuthBroadCast, intentFilters, ContextCompat.RECEIVER_NOT_EXPORTED);

        zplayerReceiver = new ZPlayerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(UPDATE_ACTION);
        filter.addAction(MUSIC_CURRENT);
        filter.addAction(MUSIC_DURATION);
        filter.addAction(MUSIC_PERCENT);
        filter.addAction(MUSIC_START);
        filter.addAction(MUSIC_PAUSE);
        ContextCompat.registerReceiver(this, zplayerReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        CheckAppVersion.getAppVersionInfo(mHandler);//自动版本更新

        MyApplication.isNeedCheckLogin = true;//每次用户重新启动应用需要校验登录状态
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A start with auto-login and a saved password logs in through Login, once.
        if (MyApplication.isNeedCheckLogin && MyApplication.userInfo == null && "1".equals(sp.getStringValue("auto_login", "1"))
                && !"".equals(sp.getStringValue("exam_password", ""))) {
            // Request code 10 sends Login's result to the onActivityResult branch that expects
            // result code 21 and a yh_img extra.
            startActivityForResult(new Intent(this, Login.class).putExtra("auto_login", true), 10);
        }
        // The flag is cleared whether or not Login was launched, so later resumes skip the check
        // until it is set to true again, as onCreate does. Returning from Login or any other
        // activity therefore never relaunches auto-login.
        MyApplication.isNeedCheckLogin = false;
    }

    /**
     * Static entry point that refreshes the points label from MyApplication.userInfo; it needs
     * initUI to have bound account_jf and a non-null userInfo.
     */
    public static void upJfui() {
        account_jf.setText(MyApplication.userInfo.getYh_jf());
    }


    /**
     * 处理登陆成功的页面节点
     */
    private void loginSuccess() {
        // Only a non-null userInfo switches the account panel. yh_img must parse as an int index
        // into YhimgUtils.yhimg_Array1, e.g. "3" selects yhimg_Array1[3].
        if (MyApplication.userInfo != null) {
            sysmain_unlogin.setVisibility(View.GONE);
            sysmain_islogin.setVisibility(View.VISIBLE);
            account_userName.setText(MyApplication.userInfo.getUsername());//申请时注册的登陆账户，不需求在更改
            account_jf.setText(MyApplication.userInfo.getYh_jf());//账号积分
            String yh_img = MyApplication.userInfo.getYh_img();//图源选择
            yhimg_icon.setBackgroundResource(YhimgUtils.yhimg_Array1[Integer.valueOf(yh_img)]);
            // Opens the right-hand (END) drawer so the freshly filled account panel is visible.
            drawer.openDrawer(Gravity.END);
        } else {
            System.out.println("用户未注册------------------------------------------------------------------");
        }
        if (loadingDialog != null)
            loadingDialog.dismiss();//取消弹窗
    }

    /**
     * <p>查询专业</p>
     * <p>post</p>
     */
    private void getProfession() {
        List<RequestParameter> params = new ArrayList<RequestParameter>();
        params.add(new RequestParameter("type", "执考"));
        AsyncHttpPost asyncHttpPost = new AsyncHttpPost(InterfaceUrl.URL_getProfession, params, new RequestResultCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("111", "请求职业门类成功" + response);
                try {
                    // A fresh list is built for each response, so a repeated request replaces
                    // entries rather than appending. A parse error part-way leaves the partial
                    // list assigned and sends no message 1.
                    professionList = new ArrayList<Profession_Bean>();
                    // The body is expected to be a top-level JSON array. Wrapping it as the value
                    // of a startNode key lets JSONObject parse it, and the array is read back out
                    // below. For example, [{"zy_id":"5",...}] becomes
                    // {'startNode':[{"zy_id":"5",...}]}; Android's org.json accepts the
                    // single-quoted key.
                    JSONObject jsonObject = new JSONObject("{'startNode':" + response + "}");
                    System.out.println("PROFESSION" + jsonObject);
                    JSONArray jsonArray = (JSONArray) jsonObject.get("startNode");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject secondObject = (JSONObject) jsonArray.get(i);
                        Profession_Bean profession_bean = new Profession_Bean();
                        // Every field is read with getString, so a row missing any of the seven
                        // keys throws. The catch then skips the list update entirely.
                        profession_bean.setZY_ID(secondObject.getString("zy_id"));
                        profession_bean.setZY_MC(secondObject.getString("zy_mc"));
                        profession_bean.setZY_JC(secondObject.getString("zy_jc"));
                        profession_bean.setZY_LX(secondObject.getString("zy_lx"));
                        profession_bean.setZY_NF(secondObject.getString("zy_nf"));
                        profession_bean.setZY_XF(secondObject.getString("zy_xf"));
                        profession_bean.setIS_USE(secondObject.getString("is_use"));
                        professionList.add(profession_bean);
                    }
                    // The adapter work is deferred to mHandler, which runs on the main thread, so
                    // views are never touched from this callback.
                    mHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("木有拿到数据");
                }
            }
            @Override
            public void onFail(Exception error) {
                error.printStackTrace();
            }
        });
        DefaultThreadPool.getInstance().execute(asyncHttpPost);
        BaseRequest.getBaseRequests().add(asyncHttpPost);
    }
    List<Profession_Bean> professionList;
    /**
     * Created in a field initializer while the activity is constructed on the main thread, so it
     * binds to the main looper and handleMessage runs on the UI thread. Message what 1 is posted
     * by getProfession after a successful parse. Message what 99 shows msg.obj as a short toast
     * and needs a non-null obj.
     */
    Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    /** 加载专业列表界面 */
                    professionAdapter = new ProfessionAdapter(professionList, MainActivity1.this);
                    /** 获取用户上次选择的专业 */
                    professionAdapter.setSelectId(sp.getStringValue("profession_id", "-1"));
                    // The fallback here is "-1", unlike onCreate's "1". With nothing saved, the id
                    // given to setSelectId differs from the one the pages were built with.
                    sysmain_professionList.setAdapter(professionAdapter);
                    // A click only records the choice: row highlight, both labels, MyApplication's
                    // static profession fields, the saved preferences and zy_id. The pages keep
                    // their old id until the select_zy button rebuilds them.
                    sysmain_professionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            //专业背景加深反馈
                            professionAdapter.setSelectId(professionList.get(position).getZY_ID());
                            //更换listview选择的名字
                            group_zy.setText(professionList.get(position).getZY_MC());
                            child_zy.setText(professionList.get(position).getZY_MC());
                            // These statics are what the bd_recharge click forwards to
                            // Recharge_JFBD.
                            MyApplication.profession_id = professionList.get(position).getZY_ID();
                            MyApplication.profession_name = professionList.get(position).getZY_MC();
                            sp.putStringValue("profession_name", professionList.get(position).getZY_MC());
                            sp.putStringValue("profession_id", professionList.get(position).getZY_ID());
                            // Persists both keys; initUI and the select_zy click read
                            // profession_name back, and the next onCreate reads profession_id.
                            sp.commit();
                            zy_id = professionList.get(position).getZY_ID();
                        }
                    });
                    break;
                case 99:
                    ToastUtil.showShortToast(getApplicationContext(), msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * 初始化控件
     */
    private void initUI() {
        // Every clickable view here shares the single handler listener, which dispatches on view
        // id. A new clickable view needs both a listener here and a case in that switch.
        drawer = findViewById(R.id.drawer_layout);
        left_menu = findViewById(R.id.left_menu);
        right_menu = findViewById(R.id.right_menu);
        sysmain_professionList = findViewById(R.id.sysmain_professionlist);
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(handler);
        fabvip = findViewById(R.id.fabvip);
        fabvip.setOnClickListener(handler);

        group_zy = findViewById(R.id.group_zy);
        child_zy = findViewById(R.id.child_zy);
        select_zy = findViewById(R.id.select_zy);
        child_zy.setOnClickListener(handler);
        select_zy.setOnClickListener(handler);

        sysmain_professionName = findViewById(R.id.sysmain_professionname);
        sysmain_professionName.setOnClickListener(handler);

        // All three labels read the same profession_name key but with different fallbacks. With
        // nothing saved, group_zy shows 执考宝典 and the other two show 请选择职业.
        group_zy.setText(sp.getStringValue("profession_name", "执考宝典"));
        child_zy.setText(sp.getStringValue("profession_name", "请选择职业"));
        sysmain_professionName.setText(sp.getStringValue("profession_name", "请选择职业"));

        header_name = findViewById(R.id.header_name);
        header_name.setOnClickListener(handler);
        header_name_img = findViewById(R.id.header_name_img);
        header_name_img.setOnClickListener(handler);
        day_night = findViewById(R.id.day_night);
        day_night.setOnClickListener(handler);


        user_update= findViewById(R.id.user_update);
        user_update.setOnClickListener(handler);
        account_userName = findViewById(R.id.account_username);
        account_jf = findViewById(R.id.account_jf);
        account_bj = findViewById(R.id.account_bj);
        account_bj.setOnClickListener(handler);
        account_tc = findViewById(R.id.account_tc);
        account_tc.setOnClickListener(handler);
        uaccount_login = findViewById(R.id.uaccount_login);
        uaccount_login.setOnClickListener(handler);
        yhimg_icon = findViewById(R.id.yhimg_icon);//个人信息
        yhimg_icon.setOnClickListener(handler);
        uyhimg_icon = findViewById(R.id.uyhimg_icon);


        sysmain_islogin = findViewById(R.id.sysmain_islogin);
        sysmain_unlogin = findViewById(R.id.sysmain_unlogin);

        sysmain_login_logout = findViewById(R.id.sysmain_login_logout);
        sysmain_login_logout.setOnClickListener(handler);

        recharge_bdName = findViewById(R.id.recharge_bdname);
        recharge_bdName.setOnClickListener(handler);
        recharge_jtName = findViewById(R.id.recharge_jtname);
        recharge_jtName.setOnClickListener(handler);

        bd_recharge = findViewById(R.id.bd_recharge);
        bd_recharge.setOnClickListener(handler);
        jf_recharge = findViewById(R.id.jf_recharge);
        jf_recharge.setOnClickListener(handler);

        lx_Num = findViewById(R.id.lx_Num);
        lx_Num.setOnClickListener(handler);

        jtfabl = findViewById(R.id.jtfabl);
        seekBar = findViewById(R.id.seekBar);
        jtfabm = findViewById(R.id.jtfabm);
        jtfabr = findViewById(R.id.jtfabr);
        jtfabL1 = findViewById(R.id.jtfabl1);
        jtfabL2 = findViewById(R.id.jtfabl2);
        jtfabL3 = findViewById(R.id.jtfabl3);
        // The playback controls start hidden. MUSIC_CURRENT broadcasts reveal the three jtfabL
        // rings, and a jtfabL3 click reveals jtfabm and jtfabr.
        jtfabm.setVisibility(View.GONE);
        jtfabr.setVisibility(View.GONE);
        jtfabL1.setVisibility(View.GONE);
        jtfabL2.setVisibility(View.GONE);
        jtfabL3.setVisibility(View.GONE);
        // jtfabL1 and jtfabL2 get no listener, so only jtfabL3 opens the controls.
        jtfabL3.setOnClickListener(handler);
        jtfabm.setOnClickListener(handler);
        jtfabr.setOnClickListener(handler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is shared by several launches: account_bj, user_update, yhimg_icon,
        // MemberBD, About and the Login started from the recharge dialogs. Only result code 3
        // updates the avatar and name, taking the name from the new_name extra and the avatar
        // index from userInfo.
        if (requestCode == 100 && resultCode == 3) {//修改头像和昵称后返回
            openRightLayout();
            String yh_img = MyApplication.userInfo.getYh_img();
            String new_name = data.getStringExtra("new_name");
            yhimg_icon.setBackgroundResource(YhimgUtils.yhimg_Array1[Integer.valueOf(yh_img)]);
            account_userName.setText(new_name);
        }
        // For the Login result, the yh_img extra parsed as an int picks the avatar, e.g. "4"
        // selects yhimg_Array1[4]. The name and points come from MyApplication.userInfo.
        if (requestCode == 10 && resultCode == 21) {
            openRightLayout();
            sysmain_unlogin.setVisibility(View.GONE);
            sysmain_islogin.setVisibility(View.VISIBLE);
            int yhimgIndex = Integer.valueOf(data.getStringExtra("yh_img"));//头像序号
            account_userName.setText(MyApplication.userInfo.getUsername());
            account_jf.setText(MyApplication.userInfo.getYh_jf());//当前信息
            yhimg_icon.setBackgroundResource(YhimgUtils.yhimg_Array1[yhimgIndex]);
        }
        // Both point-purchase returns (101/22 from RechargeForjf_Pay, 106/26 from Recharge_JFBD)
        // only reopen the right drawer and reread yh_jf from userInfo.
        if (requestCode == 101 && resultCode == 22) {//购买积分后返回
            openRightLayout();
            account_jf.setText(MyApplication.userInfo.getYh_jf());//当前信息
        }
        if (requestCode == 106 && resultCode == 26) {
            openRightLayout();
            account_jf.setText(MyApplication.userInfo.getYh_jf());//当前信息
        }

        // Forwarded so that fragments in getSupportFragmentManager still receive results for
        // requests they started.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Single click listener for every view wired in initUI, switching on view id; ids without a
     * case fall to default and do nothing.
     */
    View.OnClickListener handler = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent;
            switch (view.getId()) {
                case R.id.child_zy:
                    drawer.closeDrawer(GravityCompat.START);
                    break;
                case R.id.fab:
                    openLeftLayout();
                    break;
                case R.id.fabvip:
                    openRightLayout();
                    break;
                /**进入专业列表listview*/
                case R.id.sysmain_professionname:
                    drawer.openDrawer(GravityCompat.START);
                    break;
                case R.id.sysmain_login_logout:
                    openLeftLayout();
                    break;
                case R.id.account_bj:
                	 intent = new Intent(MainActivity1.this, Update_yhimg_name1.class);
                     startActivityForResult(intent, 100);
                    break;
                case R.id.account_tc:
                    logout();
                    break;
                case R.id.user_update:
                    // Editing the profile needs a logged-in user; while logged out, the click is
                    // ignored.
                    if (MyApplication.userInfo != null) {
                        intent = new Intent(MainActivity1.this, Update_yhimg_name1.class);
                        startActivityForResult(intent, 100);
                    }

                    break;
                case R.id.uaccount_login:
                    intent = new Intent(MainActivity1.this, Login.class);
                    startActivityForResult(intent, 10);
                    break;
                case R.id.yhimg_icon:
                    if (MyApplication.userInfo != null) {
                        intent = new Intent(MainActivity1.this, Update_yhimg_name1.class);
                        startActivityForResult(intent, 100);
                    }
                    break;
                case R.id.header_name_img:
                    drawer.closeDrawer(GravityCompat.END);
                    break;
                case R.id.header_name:
                    drawer.closeDrawer(GravityCompat.END);

                    break;
                case R.id.day_night:
                    // nightMode alternates between 0 and 1, switching between dimmed (100 of 255) and full
                    // (255) brightness on each press.
                    if (nightMode == 0) {
                        setBrightness(100);
                        nightMode = 1;
                    } else if (nightMode == 1) {
                        setBrightness(255);
                        nightMode = 0;
                    }

                    break;
                case R.id.recharge_bdname:
                    drawer.closeDrawer(GravityCompat.END);
                    intent = new Intent(MainActivity1.this, MemberBD.class);
                    startActivityForResult(intent, 100);

                    break;
                case R.id.recharge_jtname:
                    drawer.closeDrawer(GravityCompat.END);
                    intent = new Intent(MainActivity1.this, MemberJT.class);
                    // MemberJT is started without a request code, so nothing here reacts when it
                    // closes.
                    startActivity(intent);
                    break;
                case R.id.bd_recharge:

                    // When logged out, a dialog offers Login. When logged in, the current
                    // profession's name and id from MyApplication go to Recharge_JFBD under
                    // request code 106.
                    if (MyApplication.userInfo == null) {
                        System.out.println("木有登录－－－－－－");
                        rootBaseDialog=new RootBaseDialog("VIP会员", "登录后方可成为VIP会员，是否现在登录？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rootBaseDialog.dismiss();
                                Intent intent = new Intent(MainActivity1.this,Login.class);
                                // The Login started here uses request code 100, so its result is
                                // not handled by the requestCode 10 branch of onActivityResult.
                                startActivityForResult(intent, 100);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rootBaseDialog.dismiss();
                            }
                        });
                        rootBaseDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.customDialog);
                        rootBaseDialog.setCancelable(true);
                        // Both recharge dialogs reuse the single rootBaseDialog field and the tag
                        // upgrade; their button listeners dismiss through that field.
                        rootBaseDialog.show(getSupportFragmentManager(),"upgrade");
                    } else {
                        intent = new Intent();
                        intent.putExtra("professionName", MyApplication.profession_name);
                        intent.putExtra("professionID", MyApplication.profession_id);
                        intent.setClass(MainActivity1.this, Recharge_JFBD.class);
                        startActivityForResult(intent, 106);
                    }
                    break;
                case R.id.jf_recharge:
                    if (MyApplication.userInfo == null) {
                        System.out.println("木有登录－－－－－－");
                        rootBaseDialog=new RootBaseDialog("获取积分", "登录后方可获取积分，是否现在登录？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rootBaseDialog.dismiss();
                                Intent intent = new Intent(MainActivity1.this,Login.class);
                                startActivityForResult(intent, 100);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rootBaseDialog.dismiss();
                            }
                        });
                        rootBaseDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.customDialog);
                        rootBaseDialog.setCancelable(true);
                        rootBaseDialog.show(getSupportFragmentManager(),"upgrade");
                    } else {
                        intent = new Intent(MainActivity1.this, RechargeForjf_Pay.class);
                        // RechargeForjf_Pay's result comes back as request 101 with result 22.
                        startActivityForResult(intent, 101);
                    }
                    break;
                case R.id.lx_Num:
                    drawer.closeDrawer(GravityCompat.END);
                    intent = new Intent(MainActivity1.this, About.class);
                    startActivityForResult(intent, 100);
                    break;
                case R.id.jtfabl3:
                    jtfabm.setVisibility(View.VISIBLE);
                    jtfabr.setVisibility(View.VISIBLE);
                    break;
                case R.id.jtfabm:
                    // isPlaying picks the action. The background swap marks the button's next
                    // state, while pause and resume update isPlaying themselves.
                    if (isPlaying) {
                        pause();
                        jtfabm.setBackgroundResource(R.drawable.bkgl_shoucang);
                    } else {
                        resume();
                         jtfabm.setBackgroundResource(R.drawable.bkgl_send);
                    }
                    break;
                case R.id.jtfabr:
                    // stop() only sends the service intent and the controls are hidden at once.
                    // The jtfabL rings return with the next MUSIC_CURRENT broadcast.
                    stop();
                    jtfabm.setVisibility(View.GONE);
                    jtfabr.setVisibility(View.GONE);
                    jtfabL1.setVisibility(View.GONE);
                    jtfabL2.setVisibility(View.GONE);
                    jtfabL3.setVisibility(View.GONE);
                    break;
                case R.id.select_zy:
                    drawer.closeDrawer(GravityCompat.START);
                    // zy_id is the value last set by a profession list click, or the one loaded in
                    // onCreate.
                    GetAuth.getAuth(zy_id);//获取当前用户的权限（根据权限控制页面）
                    sysmain_professionName.setText(sp.getStringValue("profession_name", "请选择职业"));
                    KjFragment kj = KjFragment.newInstance(zy_id);
                    QlFragment ql=QlFragment.newInstance(zy_id);
                    // The same list instance is cleared and refilled, and a new
                    // MainFragmentAdapter built over it replaces the pager's adapter.
                    fragmentList.clear();
                    fragmentList.add(kj);
                    fragmentList.add(ql);
                    MainFragmentAdapter adapter = new MainFragmentAdapter(context,getSupportFragmentManager(), fragmentList);
                    mViewPager.setAdapter(adapter);
                    break;
                default:
                    break;
            }
        }
    };
    /** *************调节屏幕亮度条************* */
    public void setBrightness(int brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The int 0–255 is scaled to the 0–1 float that screenBrightness takes. The float cast
        // keeps the division from truncating, e.g. 100 gives about 0.392 and 255 gives 1.0.
        lp.screenBrightness = (float) brightness / 255;
        getWindow().setAttributes(lp);
    }

    /**
     * Opens the left (START) drawer and closes the right one if it was open, so this call never
     * leaves both shown.
     */
    public void openLeftLayout() {
        if (drawer.isDrawerOpen(GravityCompat.END))
        {
            drawer.openDrawer(GravityCompat.START);
            drawer.closeDrawer(GravityCompat.END);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Mirror of openLeftLayout for the END drawer; being static, it relies on the static drawer
     * bound in initUI.
     */
    public static void openRightLayout() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.openDrawer(GravityCompat.END);
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.END);
        }
    }

    /**
     * Setting auto_login to "0" makes onResume's auto-login condition false on later starts; the
     * saved exam_password is left in place. The static user, auth and GetAuth state are cleared so
     * other readers see a logged-out user.
     */
    private void logout() {
        sp.putStringValue("auto_login", "0");
        sp.commit();
        MyApplication.userInfo = null;
        MyApplication.userAuth = null;
        sysmain_islogin.setVisibility(View.GONE);
        sysmain_unlogin.setVisibility(View.VISIBLE);
        GetAuth.authType = GetAuth.Auth.NO_LOGIN;
        GetAuth.authMap = null;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the three registrations in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(loginSuccessBroadCast);
        unregisterReceiver(refreshAuthBroadCast);
        unregisterReceiver(zplayerReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes whichever drawer is open, checking left before right. It leaves
        // through the default handling only when both are closed.
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        else if (drawer.isDrawerOpen(GravityCompat.END))
            drawer.closeDrawer(GravityCompat.END);
        else
            super.onBackPressed();
    }

    /**
     * Applies the playback actions registered in onCreate to the seek bar, rings and flags. A
     * receiver registered without a handler runs on the main thread, so it may touch views
     * directly.
     */
    public class ZPlayerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(MUSIC_CURRENT)) {
                // Missing extras read as -1.
                currentTime = intent.getIntExtra("currentTime", -1);
                int duration = intent.getIntExtra("duration", -1);//音乐长度
                seekBar.setProgress(currentTime);
                jtfabL1.setVisibility(View.VISIBLE);
                jtfabL2.setVisibility(View.VISIBLE);
                jtfabL3.setVisibility(View.VISIBLE);//三个白点背景
                // Each MUSIC_CURRENT broadcast builds a new RoundProgressBar with max set to
                // duration and progress to currentTime. It adds the bar to jtfabl as a 50×50-pixel
                // child with 5-pixel margins; earlier bars are not removed here.
                roundProgressBar = new RoundProgressBar(context);
                roundProgressBar.setStyle(0);
                roundProgressBar.setMax(duration);//外圈圆环
                roundProgressBar.setRoundWidth(3);//外圆环宽度
                roundProgressBar.setProgress(currentTime);//当前播放进度
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(50, 50);//大小
                params.setMargins(5, 5, 5, 5);
                jtfabl.addView(roundProgressBar, params);
            } else if (action.equals(MUSIC_DURATION)) {
                int duration = intent.getIntExtra("duration", -1);//整个音频长度
                Log.v("dura", duration + "");
                // seekBar's max is set only by this action, so MUSIC_CURRENT progress and
                // MUSIC_PERCENT buffering are measured against it.
                seekBar.setMax(duration);

            } else if (action.equals(MUSIC_PERCENT)) {
                int percent = intent.getIntExtra("percent", -1);
                // Multiplying before dividing keeps int precision: max 180000 and percent 25 give
                // 45000, whereas dividing percent by 100 first would give 0 for any percent below
                // 100. The product must fit in an int.
                seekBar.setSecondaryProgress(seekBar.getMax() * percent / 100);//缓冲进度

            } else if (action.equals(MUSIC_START)) {
                // This broadcast and resume() are the only places isPlaying turns true;
                // MUSIC_PAUSE changes nothing.
                isPlaying = true;
            } else if (action.equals(MUSIC_PAUSE)) {
            }
        }
    }

    /**
     * Each control sends an explicit intent to KjjtService with action NET_MUSIC_SERVICE and an
     * int MSG code: 25 here, 23 in pause, 26 in resume. startService delivers it to the running
     * service or starts the service first.
     */
    public void stop() {
        Intent intent = new Intent();
        intent.setClass(MainActivity1.this, KjjtService.class);
        intent.setAction("NET_MUSIC_SERVICE");
        intent.putExtra("MSG", 25);
        startService(intent);
    }

    /**
     * The flags flip as soon as the intent is sent, without waiting for any reply broadcast.
     */
    public void pause() {
        Intent intent = new Intent();
        intent.setClass(MainActivity1.this, KjjtService.class);
        intent.setAction("NET_MUSIC_SERVICE");
        intent.putExtra("MSG", 23);
        startService(intent);
        isPlaying = false;
        isPause = true;
    }

    private void resume() {
        Intent intent = new Intent();
        intent.setAction("NET_MUSIC_SERVICE");
        intent.setClass(this, KjjtService.class);
        intent.putExtra("MSG", 26);
        startService(intent);
        isPause = false;
        isPlaying = true;
    }

    //处理登录成功广播
    class LoginSuccessBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            loginSuccess();
        }
    }
    /**
     * Registered in onCreate for refresh_auth; on receipt it only logs.
     */
    class RefreshAuthBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("刷新权限------------------------------------------------------------------");
        }
    }
}
