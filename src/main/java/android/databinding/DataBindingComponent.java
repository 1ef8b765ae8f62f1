package android.databinding;

/** What the data binding compiler generates for an app without @BindingAdapter instance methods. */
public interface DataBindingComponent {
}
