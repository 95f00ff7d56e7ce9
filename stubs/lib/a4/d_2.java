/*
 * Builds a component for a single provided type, unlike Firebase's Component builder, which also
 * accepts further provided interfaces; the self-dependency check here compares only against that
 * one type.
 */
package a4;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

// Stand-in for a Firebase component (app.version.LibraryVersionRegistrar): the type it provides,
// its dependencies, its kind (0 value, 1 member of a set) and its factory; a(type) starts a builder.
public final class d_2<T> {
    public final Class<T> providedInterface;
    public final Set<n> dependencies;
    public final int kind;
    public final f_2 factory;

    d_2(Class<T> providedInterface, Set<n> dependencies, int kind, f_2 factory) {
        this.providedInterface = providedInterface;
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.kind = kind;
        this.factory = factory;
    }

    public static <T> a_2<T> a(Class<T> providedInterface) {
        return new a_2<>(providedInterface);
    }

    public static final class a_2<T> {
        public int d;
        private final Class<T> providedInterface;
        private final Set<n> dependencies = new LinkedHashSet<>();
        private f_2 factory;

        a_2(Class<T> providedInterface) {
            this.providedInterface = providedInterface;
        }

        public a_2<T> a(n dependency) {
            if (dependency.anInterface == providedInterface) {
                throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
            }
            dependencies.add(dependency);
            return this;
        }

        public a_2<T> c(f_2 factory) {
            if (factory == null) {
                throw new NullPointerException("Null factory");
            }
            this.factory = factory;
            return this;
        }

        public d_2<T> b() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new d_2<>(providedInterface, dependencies, d, factory);
        }
    }
}
