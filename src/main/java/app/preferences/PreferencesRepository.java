package app.preferences;

import android.content.SharedPreferences;

import androidx.activity.n_2;

import java.util.Date;

import app.json.MoshiKt;
import app.text.StringUtils;

import functions.Function0;

import runtime.Intrinsics;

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
            // Blank or absent values return null instead of reaching the JSON parser; only n_2.R
            // is called, with the key and raw value.
            if (StringUtils.isBlank(valueStr)) {
                n_2.R(
                        "JsonPreference",
                        "readValueFromPreferences. Key = " + key + ", Value = " + valueStr,
                        null,
                        12
                );
                return null;
            }

            T value;
            // Any parse exception also yields null, so callers cannot tell malformed JSON from a
            // missing value.
            try {
                value = MoshiKt.fromJson(cls, valueStr);

            } catch (Exception e) {
                n_2.R(
                        "JsonPreference",
                        "readValueFromPreferences. Key = " + key + ", Value = " + valueStr,
                        e,
                        8
                );
                return null;
            }
            return value;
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
                n_2.R(
                        "JsonPreference",
                        "saveValueToPreferences. key = " + key + ", value = " + value + ", cls = " + cls.getCanonicalName(),
                        null,
                        12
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
                n_2.R(
                        "JsonPreference",
                        "saveValueToPreferences. key = " + keyName + ", value = " + value + ", cls = " + Date.class.getCanonicalName(),
                        null,
                        12
                );
            }
        }
    }
}
