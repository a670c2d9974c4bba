/*
 * Three-level model. The top object holds a success flag, an error code and two messages, and a
 * list of categories. Each category has an id, TH and EN title strings, an icon string and a list
 * of sub-types. Each sub-type has an id, a technical flag and TH and EN subtitle strings. All
 * three classes carry @Parcel and public fields, which their Parceler wrappers read and write
 * directly, and the wrappers build each one through a no-argument constructor.
 */
package com.valrorel.areeya.model;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class TypeCategoryObject {

    public boolean IsSuccess;
    public int ErrCode;
    public String ErrMessage;
    public String TechnicalErrMessage;
    /**
     * Null and empty lists survive parceling as different values. The getter returns this same
     * list, so changes made through it change this object.
     */
    public List<TypeCategoryBean> TypeCategory;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int errCode) {
        ErrCode = errCode;
    }

    public String getErrMessage() {
        return ErrMessage;
    }

    public void setErrMessage(String errMessage) {
        ErrMessage = errMessage;
    }

    public String getTechnicalErrMessage() {
        return TechnicalErrMessage;
    }

    public void setTechnicalErrMessage(String technicalErrMessage) {
        TechnicalErrMessage = technicalErrMessage;
    }

    public List<TypeCategoryBean> getTypeCategory() {
        return TypeCategory;
    }

    public void setTypeCategory(List<TypeCategoryBean> typeCategory) {
        TypeCategory = typeCategory;
    }

    /**
     * Static, so the wrapper can build it with new TypeCategoryBean() without an outer instance.
     */
    @Parcel
    public static class TypeCategoryBean {

        public int TypeId;
        public String TitleTH;
        public String TitleEN;
        public String CategoryIcon;
        /**
         * Follows the same null-versus-empty rule as the outer list.
         */
        public List<SubTypeCategoryBean> SubTypeCategory;

        public int getTypeId() {
            return TypeId;
        }

        public void setTypeId(int typeId) {
            TypeId = typeId;
        }

        public String getTitleTH() {
            return TitleTH;
        }

        public void setTitleTH(String titleTH) {
            TitleTH = titleTH;
        }

        public String getTitleEN() {
            return TitleEN;
        }

        public void setTitleEN(String titleEN) {
            TitleEN = titleEN;
        }

        public String getCategoryIcon() {
            return CategoryIcon;
        }

        public void setCategoryIcon(String categoryIcon) {
            CategoryIcon = categoryIcon;
        }

        public List<SubTypeCategoryBean> getSubTypeCategory() {
            return SubTypeCategory;
        }

        public void setSubTypeCategory(List<SubTypeCategoryBean> subTypeCategory) {
            SubTypeCategory = subTypeCategory;
        }

        /**
         * Leaf of the tree, so its wrapper writes only ints, a flag and strings.
         */
        @Parcel
        public static class SubTypeCategoryBean {

            public int SubTypeId;
            /**
             * Unlike the capitalised fields, this one starts in lower case. Its getter is
             * isIsTechnical, and the wrapper uses the field name directly, so renaming it means
             * changing the wrapper too.
             */
            public boolean isTechnical;
            public String SubTitleEN;
            public String SubTitleTH;

            public int getSubTypeId() {
                return SubTypeId;
            }

            public void setSubTypeId(int subTypeId) {
                SubTypeId = subTypeId;
            }

            public String getSubTitleTH() {
                return SubTitleTH;
            }

            public void setSubTitleTH(String subTitleTH) {
                SubTitleTH = subTitleTH;
            }

            public String getSubTitleEN() {
                return SubTitleEN;
            }

            public void setSubTitleEN(String subTitleEN) {
                SubTitleEN = subTitleEN;
            }

            public boolean isIsTechnical() {
                return isTechnical;
            }

            public void setIsTechnical(boolean isTechnical) {
                this.isTechnical = isTechnical;
            }

        }
    }
}
