// Stand-in for ButterKnife 8.x (not served): the field annotation; bindings are the app's own *_ViewBinding/_ViewBinder classes.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    /** The view id; the code has some bare uses, which their binding classes resolve. */
    int value() default -1;
}
