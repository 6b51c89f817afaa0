package app.preferences;

import android.content.SharedPreferences;

import android.util.Log;

import java.util.Date;

import app.json.MoshiKt;
import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public interface PreferencesRepository {

    SharedPreferences getPreferences();

    /**
     * Preference stored as a JSON string under one key. commit picks a synchronous commit over an
     * asynchronous apply.
     */
    final class JsonPreference {

        public final String key;
        public final boolean commit;
        public final Function0<Object> defaultProvider;
        public volatile Object cachedValue;

        public JsonPreference(
                String key,
                Function0 defaultProvider,
                boolean commit
        ) {
            this.key = key;
            this.commit = commit;
            this.defaultProvider = defaultProvider;
        }

        /**
         * Читаем из SharedPreferences значение по этому ключу и десериализуем в объект указанного класса.
         */
        public <T> T readValue(PreferencesRepository repository, Class<T> cls) {
            Intrinsics.checkNotNullParameter(repository, "repository");
            SharedPreferences preferences = repository.getPreferences();

            // The empty default makes a missing key and a blank stored value take the same path
            // below.
            String valueStr = preferences.getString(key, "");
            if (valueStr == null) {
                valueStr = "";
            }
            // Blank or absent values return null instead of reaching the JSON parser; they are only
            // logged, with the key and raw value.
            if (StringsKt.isBlank(valueStr)) {
                Log.e(
                        "JsonPreference",
                        "readValueFromPreferences. Key = " + key + ", Value = " + valueStr,
                        null
                );
                return null;
            }

            T value;
            // Any parse exception also yields null, so callers cannot tell malformed JSON from a
            // missing value.
            try {
                value = (T) MoshiKt.fromJson(cls, valueStr);

            } catch (Exception e) {
                Log.e(
                        "JsonPreference",
                        "readValueFromPreferences. Key = " + key + ", Value = " + valueStr,
                        e
                );
                return null;
            }
            return value;
        }

        /**
         * Property delegate read: the stored value, or the default when the key is missing or
         * cannot be read. The default's class picks the JSON adapter.
         */
        public <T> T getValue(PreferencesRepository thisRef, KProperty<?> property) {
            Object defaultValue = defaultProvider.invoke();
            Object value = readValue(thisRef, defaultValue.getClass());
            return (T) (value != null ? value : defaultValue);
        }

        /**
         * Property delegate write: hands on to writeValue with the default's class.
         */
        public <T> void setValue(PreferencesRepository thisRef, KProperty<?> property, T value) {
            writeValue(thisRef, value, (Class<T>) defaultProvider.invoke().getClass());
        }

        /**
         * Запись значения, переданного в VALUE, в настройки по ключу, который был определен в конструкторе.
         *
         * @param repository Репозиторий, предоставляющий доступ к настройкам(SharedPreferences)
         * @param value      Объект, подлежащий сериализации и сохранению в настройках.
         * @param cls        Тип объекта VALUE.
         */
        public <T> void writeValue(PreferencesRepository repository, T value, Class<T> cls) {
            Intrinsics.checkNotNullParameter(repository, "repository");
            try {
                SharedPreferences.Editor editor = repository.getPreferences().edit();

                if (value == null) {
                    editor.remove(key);
                } else {
                    String newValueStr = MoshiKt.moshi.adapter(cls).nonNull().toJson(value);
                    editor.putString(key, newValueStr);
                }
                // commit blocks until the write is stored; apply returns at once and writes later.
                if (commit) {
                    editor.commit();
                } else {
                    editor.apply();
                }

            } catch (Exception e) {
                Log.e(
                        "JsonPreference",
                        "saveValueToPreferences. key = " + key + ", value = " + value + ", cls = " + cls.getCanonicalName(),
                        e
                );
            }
        }
    }

    /**
     * Fixed preference for "certLastDate", always committed synchronously. It has no default
     * provider.
     */
    final class DateValuePreference {

        public final String key;
        public final boolean commitImmediately;
        public final Function0<Object> defaultProvider;
        public volatile Object cachedValue;

        public DateValuePreference(
        ) {
            this.key = "certLastDate";
            this.commitImmediately = true;
            this.defaultProvider = null;
        }

        /**
         * value must be a Date or null; any other type fails the cast, and that exception is
         * caught below. Null removes the key.
         */
        public void saveToPreferences(PreferencesRepository repository, Object value) {

            String keyName = (String) key;
            Intrinsics.checkNotNullParameter(repository, "repository");
            try {
                SharedPreferences.Editor editor = repository.getPreferences().edit();
                if (value == null) {
                    editor.remove(keyName);
                } else {
                    String newValueStr = MoshiKt.moshi.adapter(Date.class).nonNull().toJson((Date) value);
                    editor.putString(keyName, newValueStr);
                }
                if (commitImmediately) {
                    editor.commit();
                } else {
                    editor.apply();
                }

            } catch (Exception e) {
                Log.e(
                        "JsonPreference",
                        "saveValueToPreferences. key = " + keyName + ", value = " + value + ", cls = " + Date.class.getCanonicalName(),
                        e
                );
            }
        }

        /**
         * Property delegate read: the stored Date, read as a JsonPreference on the same key would;
         * a missing key gives null.
         */
        public Date getValue(PreferencesRepository thisRef, KProperty<?> property) {
            return new JsonPreference(key, null, commitImmediately).readValue(thisRef, Date.class);
        }

        /**
         * Property delegate write: hands on to saveToPreferences.
         */
        public void setValue(PreferencesRepository thisRef, KProperty<?> property, Date value) {
            saveToPreferences(thisRef, value);
        }
    }
}
