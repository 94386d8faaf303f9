package cn.ralvitor.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The kinds of client configuration: "base" and "abtest".
 */
@StringDef({"base", "abtest"})
@Retention(RetentionPolicy.SOURCE)
public @interface SettingsType {
}
