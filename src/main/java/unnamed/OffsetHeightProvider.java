/*
 * A ValueAnimation whose target is the owner's current elevation, read on each call.
 */
package unnamed;

class OffsetHeightProvider extends  ValueAnimation {		
	final FabBackgroundImpl owner2;
	OffsetHeightProvider(final FabBackgroundImpl owner2){
		super(owner2);
		this.owner2 = owner2;
	}
	
	@Override protected float getTargetValue() { return owner2.elevation; }
};
