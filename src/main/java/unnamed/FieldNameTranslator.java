/*
 * Contract for mapping a reflected Field to the name string chosen by an implementation.
 */
package unnamed;

import java.lang.reflect.Field;

public interface FieldNameTranslator {
    String translateName(Field f);


}
