/*
 * Concrete fragment for the NPS survey step; all of its behaviour is inherited from
 * NpsSurveyFragmentBase.
 */
package instabug.surveys.nps;

public class NpsSurveyFragment extends NpsSurveyFragmentBase {
}
