/*
 * Login screen. onCreate creates one reusable AlertDialog, publishes this instance in
 * logininstance, binds views, then calls initData and initLocation. initData sends a first request
 * with type 100 when online and restores remembered credentials from MyApplication.mSharePre.
 * login() sends type 101 with the trimmed username and password. Both use the same loginTask and
 * loginInfo, so the request type set just before each execute is what tells the two requests
 * apart. Results come back through handler, and a location client reports to
 * LoginLocationReceiver.
 */
package com.talredex.view;

import com.talredex.R;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.base.balibrary.view.custom.ClearEditText;
import com.talredex.base.MyActivity;
import com.talredex.base.MyApplication;
import com.talredex.model.LoginRequest;
import com.talredex.utils.AppUpdater;
import com.talredex.view.custom.LoadingDialogUtil;

public class LoginActivity extends MyActivity {

    // 本类实例
    public static LoginActivity logininstance = null;

    private AlertDialog dialog;

    private AppUpdater updater;

    ClearEditText usernameInput;
    ClearEditText passwordInput;
    ImageView rememberCheck;
    Button loginButton;
    Button registerButton;
    Button forgetButton;
    boolean succeeded;
    /**
     * Starts false, is restored from the "savePassword" preference in initData, and flips on each
     * tap of the check image; this class never writes the preference back.
     */
    boolean rememberPassword;
    LoginRequest loginInfo;
    Runnable loadTask;
    Runnable loginTask;
    TextView dialogMessage;
    Button dialogButton;
    Window dialogWindow;

    @SuppressLint("HandlerLeak")
    Handler handler = new LoginHandler(this);

    double latitude;
    double longitude;
    LocationClient locationClient;

    /**
     * The tasks are built here with this activity, so they already exist when initData executes
     * loginTask during onCreate.
     */
    public LoginActivity() {
        super();
        rememberPassword = false;
        loadTask = new LoginLocationTask(this);
        loginTask = new LoginTask(this);
    }

    private void initLocation() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationMode.Hight_Accuracy); // 设置定位模式：高精度
        option.setCoorType("gcj02"); // 设置返回的定位结果坐标系
        // Unlike the splash screen, a 1000 ms span keeps requesting a fix every second while the
        // client runs.
        option.setScanSpan(1000); // 设置发起定位请求的间隔
        option.setOpenGps(true); // 设置是否使用gps
        option.setLocationNotify(true); // 设置gps有效时是否输出GPS结果
        option.setIgnoreKillProcess(true); // 设置stop时是否忽略杀死定位进程
        option.setEnableSimulateGps(false); // 设置是否允许gps仿真结果
        option.setIsNeedLocationDescribe(true); // 设置是否需要位置语义化结果
        option.setIsNeedLocationPoiList(true); // 设置是否需要POI结果
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new LoginLocationReceiver(this));
        locationClient.start();
    }

    /**
     * Must run after initView, because it writes into the input fields and check image. loginInfo
     * is created only here, so login() relies on this having run.
     */
    private void initData() {
        loginInfo = new LoginRequest();
        if (isNetworkConnected(this)) {
            // Type 100 is sent without any user input. When offline it is skipped with no toast.
            loginInfo.setRequestType(100);
            threadPool.execute(loginTask);
        }
        // The defaults are false and empty strings. When "savePassword" is true, the stored
        // "username" and "password" fill the inputs and the check image shows the checked
        // drawable.
        rememberPassword = MyApplication.mSharePre.getBoolean("savePassword",
                false);
        if (rememberPassword) {
            usernameInput.setText(MyApplication.mSharePre.getString("username",
                    ""));
            passwordInput.setText(MyApplication.mSharePre.getString("password",
                    ""));
            rememberCheck.setImageDrawable(getResources().getDrawable(
                    R.drawable.down));
        }
    }

    private void initView() {
        usernameInput = (ClearEditText) findViewById(R.id.edit_username);
        passwordInput = (ClearEditText) findViewById(R.id.edit_password);
        rememberCheck = (ImageView) findViewById(R.id.imgCheck);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerButton = (Button) findViewById(R.id.btn_register);
        forgetButton = (Button) findViewById(R.id.btn_forget);

        rememberCheck.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        forgetButton.setOnClickListener(this);
    }

    private void login() {
        // Offline, login does nothing and shows no message. Both fields are trimmed before the
        // empty check, so " a " is sent as "a" and a field of only spaces counts as empty.
        if (isNetworkConnected(this)) {
            loginInfo.setRequestType(101);
            loginInfo.setUser(usernameInput.getText().toString().trim());
            loginInfo.setPassword(passwordInput.getText().toString().trim());
            if (loginInfo.getUser().equals("") || loginInfo.getPassword().equals("")) {
                toastMessage(this, "用户名或密码不能为空");
            } else {
                // The loading dialog opens only after validation passes, so an empty-field toast
                // never leaves a dialog showing.
                LoadingDialogUtil.show(this, "正在加载...", true);
                threadPool.execute(loginTask);
            }
        }
    }

    /**
     * Builds an AppUpdater with this activity and a version path, gives it a progress dialog, then
     * starts the version check.
     */
    final void checkUpdate() {
        try {
            updater = new AppUpdater(this, true, "apps/getNewVersion/android/");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        updater.setProgressDialog(getProgressDialog(this));
        updater.checkVersion();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is intercepted, and confirmExit's result becomes the return
        // value, so it decides whether the key counts as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            return confirmExit();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgCheck:
                // The image switches to the opposite state before the flag flips: uncheck when the
                // flag was true, down when it was false.
                if (rememberPassword) {
                    rememberCheck.setImageDrawable(getResources().getDrawable(
                            R.drawable.uncheck));
                } else {
                    rememberCheck.setImageDrawable(getResources().getDrawable(
                            R.drawable.down));
                }
                rememberPassword = !rememberPassword;
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_register:
                // show() comes before setContentView on the window, because AlertDialog installs
                // its own layout when first shown and would replace content set earlier. The
                // confirm button's listener is set again on each open.
                dialog.show();
                dialogWindow = dialog.getWindow();
                dialogWindow.setContentView(R.layout.activity_message_dialog);
                dialogMessage = (TextView) dialogWindow
                        .findViewById(R.id.txtMessageContent);
                dialogMessage
                        .setText("为了您的账户资金安全，如忘记密码，请立即联系客服或拨打电话：400-0000-000");
                dialogButton = (Button) dialogWindow
                        .findViewById(R.id.btnCofirm);
                dialogButton.setOnClickListener(this);
                break;
            case R.id.btn_forget:
                dialog.show();
                dialogWindow = dialog.getWindow();
                dialogWindow.setContentView(R.layout.activity_message_dialog);
                dialogMessage = (TextView) dialogWindow
                        .findViewById(R.id.txtMessageContent);
                dialogMessage.setText("如要申请合作，请登陆官方网站www.partner.example");
                dialogButton = (Button) dialogWindow
                        .findViewById(R.id.btnCofirm);
                dialogButton.setOnClickListener(this);
                break;
            // btnCofirm lives in the dialog's layout but routes through this same onClick; it only
            // dismisses the shared dialog.
            case R.id.btnCofirm:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The dialog is created before initView attaches click listeners, so it exists before the
        // register and forget buttons can be tapped.
        dialog = new AlertDialog.Builder(this).create();
        logininstance = this;
        initView();
        initData();
        initLocation();
    }
}
