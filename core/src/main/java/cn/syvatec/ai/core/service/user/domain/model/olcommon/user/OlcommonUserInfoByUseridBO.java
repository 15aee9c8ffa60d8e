/*
 * Carries one user guid, and equality, hashing and the text form all derive from that single
 * field, so two instances with equal or both-null guids compare equal and hash alike.
 */
package cn.syvatec.ai.core.service.user.domain.model.olcommon.user;

public class OlcommonUserInfoByUseridBO {
    /**
     * 用户guid
     */
    private String userGuid;

    public String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }


    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OlcommonUserInfoByUseridBO)) return false;
        final OlcommonUserInfoByUseridBO other = (OlcommonUserInfoByUseridBO) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to refuse this type.
        if (!other.canEqual(this)) return false;
        final Object this$userGuid = this.getUserGuid();
        final Object other$userGuid = other.getUserGuid();
        if (this$userGuid == null ? other$userGuid != null : !this$userGuid.equals(other$userGuid)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof OlcommonUserInfoByUseridBO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $userGuid = this.getUserGuid();
        // A null guid contributes the constant 43, so its hash is 1 * 59 + 43 = 102.
        result = result * PRIME + ($userGuid == null ? 43 : $userGuid.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "OlcommonUserInfoByUseridBO(userGuid=" + this.getUserGuid() + ")";
    }
}
