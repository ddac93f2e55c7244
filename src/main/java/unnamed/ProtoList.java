package unnamed;

import java.util.List;

/**
 * Raw List extension with indexed access, a list view of the elements, an unmodifiable view, and
 * appending from yd0.
 */
public interface ProtoList extends List {
  Object getElement(int index);

  List<?> getElements();

  ProtoList unmodifiableView();

  void addValue(yd0 value);
}
