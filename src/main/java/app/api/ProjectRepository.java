/*
 * Declares project selection, observation, saving and reading of the current project. Selection
 * suspends until it yields a ProjectResult. Each ProjectResult subclass passes a fixed Russian
 * message to the two-argument base constructor. Only Selected, BadRequest, Forbidden and
 * NetworkError expose a shared instance.
 */
package app.api;

import kotlin.coroutines.Continuation;

import app.byod.WatchedProjectsFlow;

import java.util.List;

import ru.valvomex.byodagent.core.model.Project;

public interface ProjectRepository {
    Object selectProject(String str, Continuation<? super ProjectResult> continuation);
    /**
     * This returns a flow directly and does not suspend, unlike the other reads here.
     */
    WatchedProjectsFlow observeProjects();
    Object saveProjects(List list, ContinuationUserInsert continuationUserInsert);
    Object getCurrentProject(Continuation<? super Project> continuation);

    public static abstract class ProjectResult {
        public final String message;

        public static final class Selected extends ProjectResult {
            public static final Selected instance = new Selected();

            public Selected() {
                super("Проект выбран успешно", 0);
            }
        }

        public static final class BadRequest extends ProjectResult {
            public static final BadRequest instance = new BadRequest();

            public BadRequest() {
                super("Неправильный запрос", 0);
            }
        }

        public static final class Forbidden extends ProjectResult {
            public static final Forbidden instance = new Forbidden();

            public Forbidden() {
                super("Доступ запрещен", 0);
            }
        }

        /**
         * NotFound, ServerError and UnknownError have no shared instance, so each use constructs a
         * new object. With no equals override, they must be recognized with instanceof.
         */
        public static final class NotFound extends ProjectResult {
            public NotFound() {
                super("Проект не найден", 0);
            }
        }

        public static final class ServerError extends ProjectResult {
            public ServerError() {
                super("Ошибка на сервере", 0);
            }
        }

        public static final class UnknownError extends ProjectResult {
            public UnknownError() {
                super("Неизвестная ошибка", 0);
            }
        }

        public static final class NetworkError extends ProjectResult {
            public static final NetworkError instance = new NetworkError();

            public NetworkError() {
                super("Ошибка сети", 0);
            }
        }

        /**
         * The int argument is accepted but never stored; only message becomes state.
         */
        public ProjectResult(String str, int i) {
            this.message = str;
        }

        public ProjectResult() {
            throw null;
        }
    }
}
