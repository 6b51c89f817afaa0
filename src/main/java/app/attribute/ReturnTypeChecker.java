/*
 * Checks that a function's declared return type equals one expected built-in type, and supplies
 * the message used when it does not. Each subclass passes a display name and a selector lambda.
 * matches looks up the built-ins for the function, asks the selector for the expected type and
 * compares the two. Three singleton subclasses cover Unit, Int and Boolean.
 */
package app.attribute;

import builtins.BuiltIns;
import builtins.PrimitiveType;
import descriptors.FunctionDescriptor;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import resolve.DescriptorUtil;
import types.ResolvedType;

public abstract class ReturnTypeChecker implements TypeChecker {
    public final Function1 typeSelector;
    public final String message;

    /**
     * The message is fixed at construction; for example, expectedType "Int" gives "must return
     * Int".
     */
    public ReturnTypeChecker(String expectedType, Function1 typeSelector) {
        this.typeSelector = typeSelector;
        this.message = "must return ".concat(expectedType);
    }

    @Override // app.attribute.TypeChecker
    public final boolean matches(FunctionDescriptor functionDescriptor) {
        Intrinsics.checkNotNullParameter(functionDescriptor, "functionDescriptor");
        // Intrinsics.areEqual is a null-safe equals. None of the three selectors here returns
        // null, so a function with a null return type never matches.
        return Intrinsics.areEqual(functionDescriptor.getReturnType(), this.typeSelector.invoke(DescriptorUtil.getBuiltIns(functionDescriptor)));
    }

    @Override // app.attribute.TypeChecker
    public final String getMessage() {
        return this.message;
    }

    @Override // app.attribute.TypeChecker
    public final String renderError(FunctionDescriptor functionDescriptor) {
        // Rendering is delegated to the interface's shared default, which receives this checker
        // and the function.
        return TypeChecker.DefaultImpls.renderError(this, functionDescriptor);
    }

    public static final class UnitChecker extends ReturnTypeChecker {
        public static final UnitChecker INSTANCE = new UnitChecker();
        public UnitChecker() {
            super("Unit", UnitTypeSelector.INSTANCE);
        }

        /**
         * Maps the BuiltIns argument to its Unit type. checkNotNullExpressionValue throws if
         * getUnitType gives null.
         */
        public static final class UnitTypeSelector extends Lambda implements Function1 {
            public static final UnitTypeSelector INSTANCE = new UnitTypeSelector();
            public UnitTypeSelector() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                BuiltIns it = (BuiltIns) o;
                Intrinsics.checkNotNullParameter(it, "$this$null");
                ResolvedType unitType = it.getUnitType();
                Intrinsics.checkNotNullExpressionValue(unitType, "unitType");
                return unitType;
            }
        }
    }

    /**
     * Singleton checker whose message reads "must return Int".
     */
    public static final class IntChecker extends ReturnTypeChecker {
        public static final IntChecker INSTANCE = new IntChecker();
        public IntChecker() {
            super("Int", IntTypeSelector.INSTANCE);
        }

        public static final class IntTypeSelector extends Lambda implements Function1 {
            public static final IntTypeSelector INSTANCE = new IntTypeSelector();
            public IntTypeSelector() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                BuiltIns it = (BuiltIns) o;
                Intrinsics.checkNotNullParameter(it, "$this$null");
                ResolvedType intType = it.getPrimitiveType(PrimitiveType.INT);
                // A missing primitive type is reported through reportNull. If that call returns,
                // throw null raises a NullPointerException, so the selector never returns null.
                if (intType == null) {
                    BuiltIns.reportNull(58);
                    throw null;
                }
                return intType;
            }
        }
    }

    public static final class BooleanChecker extends ReturnTypeChecker {
        public static final BooleanChecker INSTANCE = new BooleanChecker();
        public BooleanChecker() {
            super("Boolean", BooleanTypeSelector.INSTANCE);
        }

        public static final class BooleanTypeSelector extends Lambda implements Function1 {
            public static final BooleanTypeSelector INSTANCE = new BooleanTypeSelector();
            public BooleanTypeSelector() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                BuiltIns it = (BuiltIns) o;
                Intrinsics.checkNotNullParameter(it, "$this$null");
                ResolvedType booleanType = it.getPrimitiveType(PrimitiveType.BOOLEAN);
                // Same null handling as the Int selector.
                if (booleanType == null) {
                    BuiltIns.reportNull(63);
                    throw null;
                }
                return booleanType;
            }
        }
    }
}
