// Stand-in for ButterKnife 8.x (not served): the string-resource field annotation.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindString {
    /** The string resource id; the code has bare uses, which their binding classes resolve. */
    int value() default -1;
}
