/*
 * Represents one fixedStep block of a wiggle file: chromosome, start, step and how many values
 * follow the header. The line constructor fills the first three from a header, and count is
 * supplied later through setCount. compareTo looks only at chrom and start, whereas equals and
 * hashCode use all four fields.
 */
package taldaria;

//wrapper class for WIG file ranges
public class FixedStepWigLocation implements Comparable< FixedStepWigLocation >
{

    /**
     * Example: "fixedStep chrom=chrX start=5 step=1" gives chrom "chrX", start 5 and step 1.
     * Tokens are split on single spaces, unmatched tokens such as "fixedStep" or "span=1" are
     * skipped, and count remains 0.
     */
    public FixedStepWigLocation(String line)
    {
        String[] attributes = line.split(" ");
        for (String attribute :attributes)
            if ( attribute.startsWith("chrom"))
            {
                String[] split = attribute.split("=");
                chrom = split[1];
            }
            else if (attribute.startsWith("start"))
            {
                String[] split = attribute.split("=");
                // A token without "=" throws ArrayIndexOutOfBoundsException, and a non-numeric
                // value throws NumberFormatException.
                start = Integer.parseInt(split[1]);
            }
            else if (attribute.startsWith("step"))
            {
                String[] split = attribute.split("=");
                step = Integer.parseInt(split[1]);
            }

    }

    public FixedStepWigLocation(String chrom, int start, int step, int count)
    {
        this.chrom = chrom;
        this.start = start;
        this.step = step;
        this.count = count;
    }

    @Override
    public String toString()
    {
        return chrom + "\t" + start + "\t" + step + "\t" + count;
    }
    private String chrom;
    private int start;
    private int step;
    private int count;

    public String getChrom()
    {
        return chrom;
    }

    public void setChrom(String chrom)
    {
        this.chrom = chrom;
    }

    public int getStart()
    {
        return start;
    }

    public void setStart(int start)
    {
        this.start = start;
    }

    public int getStep()
    {
        return step;
    }

    public void setStep(int step)
    {
        this.step = step;
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof FixedStepWigLocation)
            return equals((FixedStepWigLocation)o);
        else
            return false;
    }
    
    public boolean equals(FixedStepWigLocation o)
    {
        // Because count is compared too, blocks that compareTo treats as equal can still be
        // unequal here.
        return java.util.Objects.equals(chrom, o.chrom) && start == o.start && step == o.step
            && count == o.count;
    }

    @Override
    public int hashCode()
    {
        int hash = 7;
        hash = 79 * hash + (this.chrom != null ? this.chrom.hashCode() : 0);
        hash = 79 * hash + this.start;
        hash = 79 * hash + this.step;
        hash = 79 * hash + this.count;
        return hash;
    }
    
    /**
     * Sorts by chromosome text and then by start, so "chr10" comes before "chr2". Count does not
     * take part, so it may change while the object is a TreeMap key.
     */
    public int compareTo( FixedStepWigLocation o )
    {
        int val = chrom.compareTo(o.chrom);
        if ( val != 0 )
            return val;
        
        return start - o.start;
    }
    
}
