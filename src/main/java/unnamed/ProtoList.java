package unnamed;

import com.google.protobuf.ByteString;
import java.util.List;

/**
 * Raw List extension with indexed access, a list view of the elements, an unmodifiable view, and
 * appending from ByteString.
 */
public interface ProtoList extends List {
  Object getElement(int index);

  List<?> getElements();

  ProtoList unmodifiableView();

  void addValue(ByteString value);
}
