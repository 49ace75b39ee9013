// Stand-in for the host point-of-sale framework's IDtvMBean, for this project: an MBean ordered by priority.
package dtv.jmx;

public interface IDtvMBean extends Comparable<IDtvMBean> {

    int getPriority();
}
