/*
 * Field kinds; VECTOR and PACKED_VECTOR are flagged true, SCALAR and MAP false.
 */
package unnamed;

public
enum FieldType
{
	SCALAR (false),
	VECTOR (true),
	PACKED_VECTOR (true),
	MAP (false);

	private final boolean collection;

	FieldType(final boolean collection)
	{
		this.collection = collection;
	}

}
