/*
 * Immutable value holding what an application card shows: three texts, a version, a progress
 * number, whether the button is enabled, a delete flag and the press callback. The constructor
 * rejects null for every reference field, and copy$default builds a changed copy from a bitmask
 * through that same constructor. equals, hashCode and toString each cover all eight fields in the
 * same order.
 */
package app.applicationcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ApplicationCardModel {
    public final boolean buttonEnable;
    public final String buttonTitle;
    public final String description;
    public final boolean needDelete;
    public final Function0<Unit> onPressButton;
    public final int progress;
    public final String title;
    public final String version;

    /**
     * Each set bit of i2 takes one field from the model, in constructor order from 1
     * (onPressButton) to 128 (needDelete), and a clear bit takes the argument instead. Title,
     * description and version have no argument, so bits 2, 4 and 8 must be set or their null
     * checks throw. Example: i2 = 238 copies everything but onPressButton and buttonTitle, which
     * come from function0 and str4.
     */
    public static ApplicationCardModel copy$default(ApplicationCardModel applicationCardModel, Function0 function0, String str4, int i, boolean z, int i2) {
        if ((i2 & 1) != 0) {
            function0 = applicationCardModel.onPressButton;
        }
        String str = (i2 & 2) != 0 ? applicationCardModel.title : null;
        String str2 = (i2 & 4) != 0 ? applicationCardModel.description : null;
        String str3 = (i2 & 8) != 0 ? applicationCardModel.version : null;
        if ((i2 & 16) != 0) {
            str4 = applicationCardModel.buttonTitle;
        }
        if ((i2 & 32) != 0) {
            i = applicationCardModel.progress;
        }
        if ((i2 & 64) != 0) {
            z = applicationCardModel.buttonEnable;
        }
        // With bit 128 clear, needDelete becomes false, since there is no argument for it.
        boolean z2 = (i2 & 128) != 0 ? applicationCardModel.needDelete : false;
        Intrinsics.checkNotNullParameter(function0, "onPressButton");
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "description");
        Intrinsics.checkNotNullParameter(str3, "version");
        Intrinsics.checkNotNullParameter(str4, "buttonTitle");
        return new ApplicationCardModel(function0, str, str2, str3, str4, i, z, z2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApplicationCardModel)) {
            return false;
        }
        ApplicationCardModel applicationCardModel = (ApplicationCardModel) obj;
        // onPressButton is compared with its own equals, so models holding different callback
        // instances are unequal unless that callback type defines equality.
        return Intrinsics.areEqual(this.onPressButton, applicationCardModel.onPressButton) && Intrinsics.areEqual(this.title, applicationCardModel.title) && Intrinsics.areEqual(this.description, applicationCardModel.description) && Intrinsics.areEqual(this.version, applicationCardModel.version) && Intrinsics.areEqual(this.buttonTitle, applicationCardModel.buttonTitle) && this.progress == applicationCardModel.progress && this.buttonEnable == applicationCardModel.buttonEnable && this.needDelete == applicationCardModel.needDelete;
    }

    @Override
    public final int hashCode() {
        // A 31-based fold over the same fields equals uses, with booleans counting as 1 or 0. Int
        // overflow simply wraps.
        return (((((((((((((this.onPressButton.hashCode() * 31) + this.title.hashCode()) * 31) + this.description.hashCode()) * 31) + this.version.hashCode()) * 31) + this.buttonTitle.hashCode()) * 31) + Integer.hashCode(this.progress)) * 31) + (this.buttonEnable ? 1 : 0)) * 31) + (this.needDelete ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "ApplicationCardModel(onPressButton=" + this.onPressButton + ", title=" + this.title + ", description=" + this.description + ", version=" + this.version + ", buttonTitle=" + this.buttonTitle + ", progress=" + this.progress + ", buttonEnable=" + this.buttonEnable + ", needDelete=" + this.needDelete + ')';
    }

    public ApplicationCardModel(Function0<Unit> onPressButton, String title, String description, String version, String buttonTitle, int i, boolean z, boolean z2) {
        Intrinsics.checkNotNullParameter(onPressButton, "onPressButton");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(buttonTitle, "buttonTitle");
        this.onPressButton = onPressButton;
        this.title = title;
        this.description = description;
        this.version = version;
        this.buttonTitle = buttonTitle;
        this.progress = i;
        this.buttonEnable = z;
        this.needDelete = z2;
    }
}
