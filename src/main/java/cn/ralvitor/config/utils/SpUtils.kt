/*
 * Reads and writes primitive values in the app's default SharedPreferences, using the Context
 * stored by init. put and get dispatch on the runtime type of the value or default, so the default
 * passed to get decides which typed getter runs. Writes go through SharedPreferencesCompat, which
 * calls Editor.apply by reflection and falls back to commit.
 */
package cn.ralvitor.config.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

internal object SpUtils {
    /**
     * Must be set by init before put or get; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    fun init(context: Context) {
        mContext = context
    }

    /**
     * Сохранить в общих настройках
     *
     * @param key
     * @param obj
     */
    fun <T> put(key: String?, obj: T) {
        val sp = PreferenceManager.getDefaultSharedPreferences(
            mContext
        )
        val editor = sp.edit()
        // Only String, Int, Boolean, Float and Long are written; any other type, including null,
        // falls through and the editor is applied with no change.
        when (obj) {
            is String -> {
                editor.putString(key, obj.toString())
            }
            is Int -> {
                editor.putInt(key, obj)
            }
            is Boolean -> {
                editor.putBoolean(key, obj)
            }
            is Float -> {
                editor.putFloat(key, obj)
            }
            is Long -> {
                editor.putLong(key, obj)
            }

        }
        SharedPreferencesCompat.apply(editor)
    }

    /**
     * Получить информацию об общих настройках
     *
     * @param key
     * @param defaultValue
     * @return
     */
    operator fun get(key: String?, defaultValue: Any): Any? {
        val sp = PreferenceManager.getDefaultSharedPreferences(
            mContext
        )
        // A default of any other type returns an empty string without reading the key; get("n", 0)
        // runs getInt and yields 0 when "n" is absent.
        return when (defaultValue) {
            is String -> {
                sp.getString(key, defaultValue.toString())
            }
            is Int -> {
                sp.getInt(key, defaultValue.toString().toInt())
            }
            is Boolean -> {
                sp.getBoolean(key, defaultValue.toString().toBoolean())
            }
            is Float -> {
                sp.getFloat(key, defaultValue.toString().toFloat())
            }
            is Long -> {
                sp.getLong(key, defaultValue.toString().toLong())
            }
            else -> ""
        }
    }

    /**
     * Casts get's result to T unchecked, so T must match the default's type; with the default "" a
     * String is read.
     */
    fun <T : Any> getKey(key: String?, defaultValue: Any = ""): T {
        return get(key, defaultValue) as T
    }

    /**
     * Удалить все данные
     *
     * @param context
     */
    fun clear(context: Context?) {
        // Uses the given Context rather than the one stored by init, so it does not depend on
        // init.
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sp.edit()
        editor.clear()
        SharedPreferencesCompat.apply(editor)
    }

    /**
     * Класс инструмента сравнения версий, устраняющий различия версий
     */
    object SharedPreferencesCompat {
        /**
         * Looked up once when the object is first used; null when the method cannot be found.
         */
        private val sApplyMethod = findApplyMethod()

        /**
         * Ищет метод apply у SharedPreferences.Editor
         *
         * @return Если недоступно, возвращает нулевое значение.
         */
        private fun findApplyMethod(): Method? {
            try {
                val cls: Class<*> = SharedPreferences.Editor::class.java
                return cls.getMethod("apply")
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Если доступен вызов SharedPreferences.Editor.apply, то его вызвать в противном случае вызвать commit.
         */
        fun apply(editor: SharedPreferences.Editor) {
            // Any reflection failure is printed and falls through to commit, which writes
            // synchronously.
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor)
                    return
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
            editor.commit()
        }
    }


}
