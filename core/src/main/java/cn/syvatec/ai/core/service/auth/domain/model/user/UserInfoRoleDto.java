/*
 * Describes one role, together with the id and name of a parent role, and through childRoleList
 * the roles nested under it, so a role hierarchy is a tree of these objects. Equality, hashing and
 * toString cover all five fields and descend into the child list. Two trees are therefore equal
 * only when every node matches at every depth and in the same order.
 */
package cn.syvatec.ai.core.service.auth.domain.model.user;

import java.util.List;

public class UserInfoRoleDto {
    private String roleId;
    private String roleName;
    /**
     * Stored as given; nothing here checks that it matches the roleId of an enclosing object that
     * lists this one as a child.
     */
    private String parentRroleId;
    private String parentRroleName;
    /**
     * Null and an empty list are different values for equals and hashCode. Null hashes as 43 and
     * the empty list by List.hashCode, and the two never count as equal.
     */
    private List<UserInfoRoleDto> childRoleList;

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getParentRroleId() {
        return parentRroleId;
    }

    public String getParentRroleName() {
        return parentRroleName;
    }

    public List<UserInfoRoleDto> getChildRoleList() {
        return childRoleList;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setParentRroleId(String parentRroleId) {
        this.parentRroleId = parentRroleId;
    }

    public void setParentRroleName(String parentRroleName) {
        this.parentRroleName = parentRroleName;
    }

    public void setChildRoleList(List<UserInfoRoleDto> childRoleList) {
        this.childRoleList = childRoleList;
    }

    /**
     * Compares the five fields one by one and stops at the first difference. Child lists are
     * compared with List.equals, which calls this method on each pair of children, so the
     * comparison walks the whole subtree. The child lists must not loop back to an ancestor, or
     * this method, hashCode and toString recurse without end.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof UserInfoRoleDto)) {
            return false;
        } else {
            UserInfoRoleDto other = (UserInfoRoleDto)o;
            // Asking the other side's canEqual keeps equality symmetric if a subclass overrides
            // canEqual to reject plain instances.
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$roleId = this.getRoleId();
                Object other$roleId = other.getRoleId();
                if (this$roleId == null) {
                    if (other$roleId != null) {
                        return false;
                    }
                } else if (!this$roleId.equals(other$roleId)) {
                    return false;
                }

                Object this$roleName = this.getRoleName();
                Object other$roleName = other.getRoleName();
                if (this$roleName == null) {
                    if (other$roleName != null) {
                        return false;
                    }
                } else if (!this$roleName.equals(other$roleName)) {
                    return false;
                }

                Object this$parentRroleId = this.getParentRroleId();
                Object other$parentRroleId = other.getParentRroleId();
                if (this$parentRroleId == null) {
                    if (other$parentRroleId != null) {
                        return false;
                    }
                } else if (!this$parentRroleId.equals(other$parentRroleId)) {
                    return false;
                }

                Object this$parentRroleName = this.getParentRroleName();
                Object other$parentRroleName = other.getParentRroleName();
                if (this$parentRroleName == null) {
                    if (other$parentRroleName != null) {
                        return false;
                    }
                } else if (!this$parentRroleName.equals(other$parentRroleName)) {
                    return false;
                }

                Object this$childRoleList = this.getChildRoleList();
                Object other$childRoleList = other.getChildRoleList();
                if (this$childRoleList == null) {
                    if (other$childRoleList != null) {
                        return false;
                    }
                } else if (!this$childRoleList.equals(other$childRoleList)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof UserInfoRoleDto;
    }

    /**
     * Folds in the same five fields as equals, using 43 for null; with every field null the value
     * is 1244954382. The arithmetic is int and wraps on overflow, which is harmless for a hash.
     */
    public int hashCode() {
        int result = 1;
        Object $roleId = this.getRoleId();
        result = result * 59 + ($roleId == null ? 43 : $roleId.hashCode());
        Object $roleName = this.getRoleName();
        result = result * 59 + ($roleName == null ? 43 : $roleName.hashCode());
        Object $parentRroleId = this.getParentRroleId();
        result = result * 59 + ($parentRroleId == null ? 43 : $parentRroleId.hashCode());
        Object $parentRroleName = this.getParentRroleName();
        result = result * 59 + ($parentRroleName == null ? 43 : $parentRroleName.hashCode());
        Object $childRoleList = this.getChildRoleList();
        result = result * 59 + ($childRoleList == null ? 43 : $childRoleList.hashCode());
        return result;
    }

    /**
     * Prints the child roles through List.toString, which prints each child with this method, so
     * large trees give long strings.
     */
    public String toString() {
        return "UserInfoRoleDto(roleId=" + this.getRoleId() + ", roleName=" + this.getRoleName() + ", parentRroleId=" + this.getParentRroleId() + ", parentRroleName=" + this.getParentRroleName() + ", childRoleList=" + this.getChildRoleList() + ")";
    }
}
