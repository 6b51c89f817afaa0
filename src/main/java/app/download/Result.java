/*
 * Models download results as three value classes under one abstract base: Progress carries an int
 * percent, Finish the resulting File, and Error a message. Each one overrides equals, hashCode and
 * toString over its single field, so results compare and print by content. Consumers tell the
 * three apart with instanceof.
 */
package app.download;

import androidx.activity.e_2;
import androidx.appcompat.widget.f1_2;

import java.io.File;

import w6.h_2;

public abstract class Result {

    public static final class Finish extends Result {
        public final File file;

        public Finish(File file2) {
            super();

            h_2.f(file2, "file");
            this.file = file2;
        }
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Finish)) {
                return false;
            } else {
                Finish that = (Finish) other;
                if (!h_2.a(this.file, that.file)) {
                    return false;
                }else {
                    return true;
                }
            }
        }

        public int hashCode() {
            // Delegates to File.hashCode, which follows the file's path, so two Finish results for
            // the same path hash alike.
            return this.file.hashCode();
        }

        public String toString() {
            // Prints as Finish(file=<path>), using File.toString for the path.
            return "Finish(file=" + this.file + ')';
        }
    }

    public static final class Progress extends Result {
        public final int percent;

        public Progress(int percent) {
            super();
            this.percent = percent;
        }
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Progress)) {
                return false;
            } else {
                Progress that = (Progress) other;
                // Equality rests on the percent alone. No range is checked, so negative values or
                // values above 100 are kept as given.
                return this.percent == that.percent;
            }
        }

        public int hashCode() {
            // Integer.hashCode returns the int itself, so Progress(42) hashes to 42.
            return Integer.hashCode(this.percent);
        }

        public String toString() {
            return f1_2.f(new StringBuilder("Progress(percent="), this.percent, ')');
        }
    }

    public static final class Error extends Result {
        public final String message;

        public Error(String message2) {
            super();
            // The message is stored exactly as passed, with no check on the argument.
            this.message = message2;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Error)) {
                return false;
            } else {
                Error that = (Error) other;
                if (!h_2.a(this.message, that.message)) {
                    return false;
                }else {
                    return true;
                }
            }
        }

        public int hashCode() {
            return this.message.hashCode();
        }

        public String toString() {
            return e_2.d(new StringBuilder("Error(message="), this.message, ')');
        }
    }
}
