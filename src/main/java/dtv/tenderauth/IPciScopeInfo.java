package dtv.tenderauth;

/**
 * Indicates whether credit account data is in scope for PCI
 */
public interface IPciScopeInfo {
  /**
   * Returns true when the credit account data falls under PCI handling.
   */
  public boolean inScopeForPci();


  /**
   * Implementation that is never in scope for PCI.
   */
  static class OutOfScope
      implements IPciScopeInfo {

    @Override
    public boolean inScopeForPci() {
      // Constant false, so holders of this instance are always treated as out of scope.
      return false;
    }

  }
}
