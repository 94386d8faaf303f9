/*
 * Builds and drives an email-and-password login form inside a host Activity, leaving the actual
 * login to a listener. initViews finds and wires the views; typing in either field runs
 * updateLoginButton, which enables or dims the login button and posts a message that
 * handlerMessage turns into showing or hiding the clear button. A login tap checks the agreement
 * checkbox and both fields, then passes the trimmed credentials to the LoginListener from
 * setListener. The host calls onResume, onPause, pswError and setLastLoginData to match its own
 * lifecycle and the login result.
 */
package cn.ralvitor.ecalendar.sync;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EmailAutoCompleteTextView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.settings.UserProtocolActivity;

//登录面板 使用邮箱账号登录
public class EmailLoginPanel implements View.OnClickListener, MessageListener {

  private View rootView;
  private LoginListener listener;
  private Activity activity;
  private EmailAutoCompleteTextView emailEdit;
  private EditText passwordEdit;
  private Button loginButton;
  private ImageView clearButton;
  private TextView smsLoginText;
  private TextView forgotPswText;//找回密码
  private LinearLayout agreeLayout;
  private TextView protocolText;
  private TextView privacyText;
  private CheckBox agreeCheck;//是否同意用户协议

  /**
   * Receives the 4001/4002 messages posted by updateLoginButton; they are handled in
   * handlerMessage.
   */
  private WeakMessageHandler messageHandler = new WeakMessageHandler(this);

  /**
   * Mirrors agreeCheck and changes only in its checked-change callback; onClick reads this instead
   * of the checkbox.
   */
  private boolean agreeChecked;//是否同意用户协议

  /**
   * Field initializers, including textWatcher and messageHandler, run before this body, so both
   * exist when initViews attaches them.
   */
  public EmailLoginPanel(Activity activity, ViewGroup parent){
    this.activity = activity;
    if(rootView == null){
        rootView = LayoutInflater.from(activity).inflate(R.layout.registand_login_with_email_layout, parent, false);
    }
    initViews();
  }

  private void initViews() {
    emailEdit = (EmailAutoCompleteTextView) rootView.findViewById(R.id.edit_email);
    emailEdit.addTextChangedListener(textWatcher);
    emailEdit.setTextChangedListener();
    emailEdit.init();
    clearButton = (ImageView) rootView.findViewById(R.id.image_clear);
    smsLoginText = (TextView) rootView.findViewById(R.id.tv_sms_login);
    smsLoginText.setOnClickListener(this);
    clearButton.setOnClickListener(this);
    clearButton.setVisibility(View.INVISIBLE);
    passwordEdit = (EditText) rootView.findViewById(R.id.edit_passwd);
    passwordEdit.addTextChangedListener(textWatcher);
    forgotPswText = (TextView)rootView.findViewById(R.id.tv_forgot_psw);
    forgotPswText.setOnClickListener(this);
    loginButton = (Button) rootView.findViewById(R.id.btn_login);
    loginButton.setOnClickListener(this);
    // setOnClickListener makes a view clickable, so disabling must come after it; the button stays
    // off until both fields hold text.
    loginButton.setClickable(false);
    agreeLayout = (LinearLayout) rootView.findViewById(R.id.layout_agree);
    agreeLayout.setOnClickListener(this);
    // setAlpha needs API 11 (Honeycomb); older devices skip the dimming.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        loginButton.setAlpha(0.3f);
    }
    CommonUtils.setViewSelector(
        loginButton,
        CommonUtils.dip2px(activity, 1.0f),
        AppConstants.theme_IconColor,
        AppConstants.theme_TextColor);
    agreeCheck = (CheckBox)rootView.findViewById(R.id.tv_check_agree);
    agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Also fires for setChecked calls from the layout_agree row and setCheckLogin;
        // CompoundButton calls this only on an actual change, so setting the current state again
        // sends nothing to the listener.
        agreeChecked = b;
        updateLoginButton();
        if(listener != null){
          listener.onCheckLoginChange(b);
        }
      }
    });
    protocolText = (TextView) rootView.findViewById(R.id.tv_agree);
    protocolText.setOnClickListener(this);
    privacyText = (TextView) rootView.findViewById(R.id.tv_privacy);
    privacyText.setOnClickListener(this);
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_login:
        // Returning here skips validation and also the statistics event below.
        if(!agreeChecked){
          CommonUtils.Toast(activity, R.string.please_agree_protocol);
          return;
        }
        String username = emailEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if(TextUtils.isEmpty(username)){
          // Both empty-field branches show the email_error text, wrapped in a black font tag and
          // rendered with Html.fromHtml.
          String hint = "<font color=\"#000000\">" +
                  activity.getResources().getString(R.string.email_error) + "</font>";
          emailEdit.setError(Html.fromHtml(hint));
          emailEdit.requestFocus();
        } else if(TextUtils.isEmpty(password)){
          String hint = "<font color=\"#000000\">" +
                  activity.getResources().getString(R.string.email_error) + "</font>";
          passwordEdit.setError(Html.fromHtml(hint));
          passwordEdit.requestFocus();
        } else {
          // The keyboard is hidden before the hand-off; with no listener set, the tap only hides
          // it.
          CommonUtils.hideKeyBord(passwordEdit);
          if(listener != null){
            listener.loginWithSSYAccount(username, password);
          }
        }
        // Runs after either validation error as well as after a hand-off.
        TongjiHelper.eventTongji("click", -102L, 15, 0, "-2.1.2", "");
        break;
      case R.id.tv_forgot_psw:
        Intent intent = new Intent(activity, GetBackPswWithEmailActivity.class);
        // The extra key is spelled "uesrName"; the started activity must read that exact key to
        // get the typed email.
        intent.putExtra("uesrName", emailEdit.getText().toString().trim());
        activity.startActivity(intent);
        break;
      case R.id.image_clear:
        emailEdit.setText("");
        clearButton.setVisibility(View.INVISIBLE);
        break;
      case R.id.layout_agree:
        // Tapping the row flips the checkbox, which runs its change listener.
        if(agreeCheck.isChecked()){
          agreeCheck.setChecked(false);
        } else {
          agreeCheck.setChecked(true);
        }
        break;
      case R.id.tv_agree:{
        //用户协议界面
        Intent intent1 = new Intent(activity, UserProtocolActivity.class);
        activity.startActivity(intent1);
      }
      break;
      case R.id.tv_privacy:{
        //隐私政策界面
        WebViewActivity.openWebView(activity, CommonUtils.getPrivacyUrl(activity));
      }
      break;
      case R.id.tv_sms_login:
        ((RegistAndLoginActivity)activity).showSmsLoginUi();
        break;
      default:
        break;
    }
  }

  /**
   * Clear-button visibility is set here from messages rather than inside updateLoginButton.
   */
  @Override
  public void handlerMessage(Message msg) {
    // 4001：输入框不为空，显示清除按钮；4002：输入框为空，隐藏清除按钮
    switch (msg.what) {
      case 4001:
        clearButton.setVisibility(View.VISIBLE);
        break;
      case 4002:
        clearButton.setVisibility(View.INVISIBLE);
        break;
      default:
        break;
    }
  }

  private TextWatcher textWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    // Shared by both text fields; only the after-change hook does work.
    @Override public void afterTextChanged(Editable s) {
      updateLoginButton();
    }
  };

  private void updateLoginButton(){
    String username = emailEdit.getText().toString().trim();
    if (!TextUtils.isEmpty(username)) {
      messageHandler.sendEmptyMessage(4001);
    } else {
      messageHandler.sendEmptyMessage(4002);
    }
    if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
      loginButton.setClickable(true);
      if (AppConstants.system_Verson >= 11) {
        loginButton.setAlpha(1.0f);
      }
    } else {
      loginButton.setClickable(false);
      if (AppConstants.system_Verson >= 11) {
        loginButton.setAlpha(0.3f);
      }
    }
  }

  public void onResume() {
    // Puts the cursor after any prefilled email.
    emailEdit.setSelection(emailEdit.getText().toString().length());
    TongjiHelper.eventTongji("page_view", -21L, 15, 0, "", "");
  }

  public void onPause(){
    // Clears error messages that onClick set on either field.
    emailEdit.setError(null, null);
    passwordEdit.setError(null, null);
  }

  public void prepareDestory(){
    CommonUtils.hideKeyBord(emailEdit);
  }

  //密码错误
  public void pswError(){
    // Empties only the password, keeping the email for a retry.
    passwordEdit.setText("");
    passwordEdit.requestFocus();
  }

  public View getRoot(){
    return rootView;
  }

  public void setLastLoginData(String lastLoginUserName, boolean focusPsw){
    if(!TextUtils.isEmpty(lastLoginUserName)){ // 上次使用邮箱登录，输入框中默认赋值上次的登录邮箱
      // setText also runs the text watcher, so the button state and clear-button message are
      // refreshed.
      emailEdit.setText(lastLoginUserName);
      clearButton.setVisibility(View.VISIBLE);
      // The keyboard opens on the password field only when asked and an email was filled in.
      if(focusPsw){
        CommonUtils.showKeyBord(passwordEdit);
      }
    }
  }

  public interface LoginListener {
    //使用邮箱、密码登录
    void loginWithSSYAccount(String username, String password);
    void onCheckLoginChange(boolean isCheck);
  }

  public void setCheckLogin(boolean isCheck){
    if(agreeCheck != null){
      agreeCheck.setChecked(isCheck);
    }
  }

  public void setListener(LoginListener listener){
    this.listener = listener;
  }

  /**
   * Treats the email field as a phone number: removes every space and every "+86" (the backslashes
   * make the plus literal), then returns the result only if CommonUtils.isPhoneNumberValid accepts
   * it, otherwise an empty string. Example: "+86 123 4567" becomes "1234567" before validation.
   */
  public String getInputPhone(){
    String username = emailEdit.getText().toString().trim();
    String usernameTemp = username.replaceAll(" ", "").replaceAll("\\+86", "");

    if(CommonUtils.isPhoneNumberValid(usernameTemp)){
      username = usernameTemp;
    } else {
      username = "";
    }
    return username;
  }
}
