package util.sql;

/**
 * The order of a finder's rows: a column of its table, ascending or descending.
 */
public class OrderByClause
{
	private String column;
	private boolean ascending;

	public OrderByClause(String column, boolean ascending)
	{
		this.column = column;
		this.ascending = ascending;
	}

	public String toString()
	{
		// The column goes into the text as given, so it must name a column of the finder's table.
		return " order by " + column + (ascending ? " asc" : " desc");
	}
}
