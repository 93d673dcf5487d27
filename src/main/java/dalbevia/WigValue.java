package dalbevia;

//one value of a WIG file and the location it belongs to
public class WigValue
{
    private FixedStepWigLocation location;
    private int count;
    private double value;

    public WigValue(FixedStepWigLocation location, int count, double value)
    {
        this.location = location;
        this.count = count;
        this.value = value;
    }

    /**
     * The count-th value of a block lies count steps after the block's start.
     */
    public long getPosition()
    {
        return location.getStart() + (long) count * location.getStep();
    }

    public double getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        // Tab-separated chrom, position and value.
        return location.getChrom() + "\t" + getPosition() + "\t" + value;
    }
}
