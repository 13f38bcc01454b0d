package project.api.data;

/**
 * Two values kept together, such as the start and end of a time range in a device filter.
 */
public class Pair<L, R>
{
	public Pair(L left, R right)
	{
		this.left = left;
		this.right = right;
	}

	public L getLeft()
	{
		return left;
	}

	public R getRight()
	{
		return right;
	}

	public void setRight(R val)
	{
		right = val;
	}

	private L left;
	private R right;
}
