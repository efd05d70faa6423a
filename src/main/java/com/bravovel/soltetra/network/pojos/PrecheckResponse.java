/*
 * Carries the employee profiles offered for selection in a precheck reply; the list reference is
 * stored as passed and cannot be reassigned.
 */
package com.bravovel.soltetra.network.pojos;

import java.io.Serializable;
import java.util.List;

public class PrecheckResponse implements Serializable {
  private final List<PublicEmployeeProfile> profilesForSelection;

  public PrecheckResponse(List<PublicEmployeeProfile> profilesForSelection) {
    this.profilesForSelection = profilesForSelection;
  }

  public final List<PublicEmployeeProfile> getProfilesForSelection() {
    return profilesForSelection;
  }
}
