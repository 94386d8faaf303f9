/*
 * Profile record stored as a JSON string: bean2String writes every field, and json2Bean reads them
 * back into this same object.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import org.json.JSONException;
import org.json.JSONObject;

public class BirthProfile {
    /**
     * -1 marks an unset value. It is also what json2Bean falls back to when the key is missing or
     * its value is not numeric.
     */
    public int sex = -1;
    public int normal = -1;
    public String name;
    public String birthDate;
    public String birthTime;
    public String birth_address;
    public String address;
    public String avatar;

    public String bean2String() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("avatar", avatar);
            // The numbers are written as strings; optInt still turns a numeric string back into an
            // int on read.
            jsonObject.put("", "" + sex);
            jsonObject.put("normal", "" + normal);
            // org.json's put drops the key when the value is null, so a null string field is
            // absent from the output and reads back as an empty string.
            jsonObject.put("name", name);
            jsonObject.put("birthDate", birthDate);
            jsonObject.put("birthTime", birthTime);
            jsonObject.put("address", address);
            jsonObject.put("birth_address", birth_address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public void json2Bean(String profileBeanStr) {
        try {
            JSONObject data = new JSONObject(profileBeanStr);
            avatar = data.optString("avatar");
            sex = data.optInt("", -1);
            normal = data.optInt("normal", -1);
            name = data.optString("name");
            birthDate = data.optString("birthDate");
            birthTime = data.optString("birthTime");
            address = data.optString("address");
            birth_address = data.optString("birth_address");
        }catch(Exception e){

        }
    }
}
