package model.interfaces;

/**
 * A row that one of the entity homes found, holding its data.
 */
public class EntityLocal<D>
{
	/**
	 * The data as last read or set. It is never reread from the database.
	 */
	protected D data;

	EntityLocal(D data)
	{
		this.data = data;
	}

	public D getData()
	{
		return data;
	}
}
