// Stand-in for the data of a granted network-ID sign-in, as the app reads it through
// Result.getResultData(); the stand-in never grants one.
package cn.wh.auth.bean;

public interface ResultData {

    String getIdCardAuthData();
}
