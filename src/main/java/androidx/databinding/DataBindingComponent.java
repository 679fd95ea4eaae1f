package androidx.databinding;

/**
 * The databinding compiler emits this interface into every app (one getter per class holding non-static
 * binding adapters; the bindings here call none); the runtime AAR references it but does not ship it.
 */
public interface DataBindingComponent {
}
