package model.interfaces;

/**
 * Named in the signatures of ServiceSessionLocal, whose bean is not part of this code.
 */
public class StageConfigData
{
}
