/*
 * Holds one contact's identity, phone and email values, optional bitmap and selection flags.
 * bean2json exports six of its string fields as JSON.
 */
package cn.ralvitor.ecalendar.bean;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactBean {
    
    public String uid = "";
    public String name = "";
    public String birthday = "";
    public String contactId = "";
    public String icon = "";
    public String phone = "";
    public String email = "";
    public int status = -1;
    public Bitmap bitmap = null;
    public ArrayList<String> phoneList = new ArrayList<String>();// 联系人电话
    public ArrayList<String> emailList = new ArrayList<String>();// 联系人邮箱
    public boolean[] childSelected;
    public boolean isSelected = false;
    public boolean isEnable = true;
    public boolean isRegister = false;
    
    /**
     * Writes name, contactId, icon, phone, email and uid. A JSONException is printed, and the
     * object built so far is returned. With org.json, a field set to null is removed rather than
     * written.
     */
    public JSONObject bean2json(){
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("name", name);
            mJSONObject.put("contactId", contactId);
            mJSONObject.put("icon", icon);
            mJSONObject.put("phone", phone);
            mJSONObject.put("email", email);
            mJSONObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJSONObject;
    }
    

    @Override
    public String toString() {
        // Shows only name, contactId, phone, email and isSelected.
        return "ContactBean [name=" + name + ", contactId=" + contactId + ", phone=" + phone + ", email=" + email
                + ", isSelected=" + isSelected + "]";
    }
}
