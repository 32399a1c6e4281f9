/*
 * Groups MWAssortment subjects, a list of MWFood ingredients and a single MWFoodImage. The
 * accessors are plain get/set pairs with no validation.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWAssortment;
import com.cyririo.repository.entity.MWFood;
import com.cyririo.repository.entity.MWFoodImage;

import java.util.List;

public class DataMWAssortmentEntity {
    /**
     * The fields have package-private access, so code in this package can read and write them
     * directly without going through the setters.
     */
    List<MWAssortment> subjects;
    List<MWFood> ingredientsList;
    MWFoodImage ingredientsImage;

    public List<MWAssortment> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<MWAssortment> subjects) {
        this.subjects = subjects;
    }

    public List<MWFood> getIngredientsList() {
        return ingredientsList;
    }

    public void setIngredientsList(List<MWFood> ingredientsList) {
        this.ingredientsList = ingredientsList;
    }

    public MWFoodImage getIngredientsImage() {
        return ingredientsImage;
    }

    public void setIngredientsImage(MWFoodImage ingredientsImage) {
        this.ingredientsImage = ingredientsImage;
    }
}
