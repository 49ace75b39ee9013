package dtv.tenderauth;

/**
 * Wraps an array of strings (typically IPs and/or ports) to be used as destination hosts, and provides a mechanism for
 * sequentially iterating through the list.
 */
public class HostList {
  private final String[] hosts_;
  /**
   * -1 means no host has been returned yet. Calling get() before next() throws
   * ArrayIndexOutOfBoundsException.
   */
  private int index_ = -1;

  public HostList(String[] argSourceList) {
    // The array is copied, so later changes to the caller's array do not change this list. A null
    // source array throws NullPointerException.
    hosts_ = new String[argSourceList.length];
    System.arraycopy(argSourceList, 0, hosts_, 0, argSourceList.length);
  }

  /**
   * Gets the host at the current index.
   */
  public String get() {
    return hosts_[index_];
  }

  /**
   * Returns <kbd>true</kbd> if there is another host in the list that has not yet been returned by {@code next()}.
   * Note that a true value returned here may or may not actually result in a valid host if the host name array passed
   * during construction contains null or blank entries.
   *
   * @return <kbd>true</kbd> if another host is (allegedly) available
   */
  public boolean hasNext() {
    // With 3 hosts, this is true while the index is -1, 0 or 1, and false once the third host has
    // been returned.
    return index_ < hosts_.length - 1;
  }

  /**
   * Increments the index and returns the host at that index.
   *
   * @return the host at the new index
   */
  public String next() {
    // Pre-increment moves past the last returned host. Calling it when hasNext() is false throws
    // ArrayIndexOutOfBoundsException.
    return hosts_[++index_];
  }

  /**
   * Resets the index so that the next call to {@code next} will return the first host in the list.
   *
   * @return this object after the reset
   */
  public HostList reset() {
    index_ = -1;
    return this;
  }
}
