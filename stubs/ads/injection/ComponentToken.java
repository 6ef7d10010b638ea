// Stand-in for the ad SDK's parent component.
package ads.injection;
public class ComponentToken{}
