package a4;

import java.util.HashSet;
import java.util.Set;

// Stand-in for Firebase's restricted component container: a factory gets only what its component
// declared as a dependency.
public final class r_2 implements e_2 {
    private final Set<Class<?>> allowed = new HashSet<>();
    private final e_2 delegate;

    public r_2(d_2<?> component, e_2 delegate) {
        for (n dependency : component.dependencies) {
            allowed.add(dependency.anInterface);
        }
        this.delegate = delegate;
    }

    @Override
    public <T> T a(Class<T> type) {
        // Injection kind is ignored here; Firebase checks it.
        if (!allowed.contains(type)) {
            throw new IllegalArgumentException("Attempting to request an undeclared dependency " + type + ".");
        }
        return delegate.a(type);
    }
}
