/*
 * Five card states for an update flow, each fixing its title, description, button text and whether
 * the button is enabled through the base constructor. Process is disabled and carries a progress
 * number, and InstallingState is also disabled. The confirm, available and error states are
 * enabled and take their press action from the caller. The base class sets its own onPressButton
 * field to IgnoreAction, and each subclass except Process answers getOnPressButton from a field of
 * its own.
 */
package app.applicationcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ApplicationCardState {
    public final boolean buttonEnabled;
    public final String buttonTitle;
    public final String description;
    public final Function0<Unit> onPressButton;
    public final String title;

    public ApplicationCardState(String str, String str2, String str3, boolean z) {
        this.title = str;
        this.description = str2;
        this.buttonTitle = str3;
        this.buttonEnabled = z;
        this.onPressButton = IgnoreAction.INSTANCE;
    }

    // Not meant to be called; always throws.
    public ApplicationCardState() {
        throw null;
    }

    /**
     * Use this getter rather than the field. Through an ApplicationCardState reference the field
     * is always IgnoreAction, even when a subclass holds a real action.
     */
    public Function0<Unit> getOnPressButton() {
        return this.onPressButton;
    }

    public static final class Process extends ApplicationCardState {
        public final int p;

        /**
         * Equality and hashing use only p, so two Process values with the same progress are equal.
         * The other states keep identity equality.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof Process) && this.p == ((Process) obj).p;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.p);
        }

        @Override
        public final String toString() {
            return "Process(p=" + this.p + ')';
        }

        public Process(int i) {
            super("Идет скачивание обновления Агента!", "Дождитесь скачивания обновления", "СКАЧИВАНИЕ...", false);
            this.p = i;
        }

        /** The download progress in percent, under the name the dialog reads. */
        public int getProgress() {
            return this.p;
        }
    }

    public static final class InstallingState extends ApplicationCardState {
        /**
         * This field hides the base field, and getOnPressButton returns this EmptyAction instead.
         */
        public final Function0<Unit> onPressButton;

        public InstallingState() {
            super("Идет процесс установки обновления!", "После обновления, приложение закроется", "Установка...", false);
            this.onPressButton = EmptyAction.INSTANCE;
        }

        @Override
        public final Function0<Unit> getOnPressButton() {
            return this.onPressButton;
        }
    }

    public static final class ConfirmInstallState extends ApplicationCardState {
        public final Function0<Unit> onPressButton;

        public ConfirmInstallState(Function0<Unit> onPressButton) {
            super("Доступно обновление Агента!", "Нажмите ПРОДОЛЖИТЬ для установки обновления", "ПРОДОЛЖИТЬ", true);
            this.onPressButton = onPressButton;
        }

        @Override
        public final Function0<Unit> getOnPressButton() {
            return this.onPressButton;
        }
    }

    public static final class UpdateAvailableState extends ApplicationCardState {
        public final Function0<Unit> onPressButton;

        /**
         * Only a LaunchUpdateAction is accepted, so pressing this state's button starts the update
         * dialog's install coroutine.
         */
        public UpdateAvailableState(LaunchUpdateAction onPressButton) {
            super("Подтвердите установку!", "Нажмите кнопку УСТНАОВИТЬ", "УСТАНОВИТЬ", true);
            this.onPressButton = onPressButton;
        }

        @Override
        public final Function0<Unit> getOnPressButton() {
            return this.onPressButton;
        }
    }

    public static final class UpdateErrorState extends ApplicationCardState {
        public final Function0<Unit> onPressButton;

        /**
         * Takes a StateRefreshAction, whose invoke calls startDownload on the dialog view model.
         */
        public UpdateErrorState(StateRefreshAction onPressButton) {
            super("Возникла ошибка при обновлении Агента!", "Нажмите кнопку ВОЗОБНОВИТЬ для повтора", "ВОЗОБНОВИТЬ", true);
            this.onPressButton = onPressButton;
        }

        @Override
        public final Function0<Unit> getOnPressButton() {
            return this.onPressButton;
        }
    }
}
