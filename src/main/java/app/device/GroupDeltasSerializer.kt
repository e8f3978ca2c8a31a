/*
 * Converts GroupDeltas to and from a three-field structure. "applications" uses
 * DeltaApplicationsSerializer, and "apps" and "dexApps" both use DeltaAppsSerializer. Each field
 * is nullable and marked optional, so any field may be absent or null and then decodes as null.
 * Indices 0, 1 and 2 tie the descriptor, childSerializers, deserialize and serialize together, so
 * adding or reordering a field means changing all four the same way.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object GroupDeltasSerializer : GeneratedSerializer<GroupDeltas> 
{ 
	override val descriptor: SerialDescriptor 
	
	init {
		val pluginDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.ResponseDelta.GroupDeltas", this, 3)
		
		pluginDescriptor.addElement("applications", true)
		pluginDescriptor.addElement("apps", true)
		pluginDescriptor.addElement("dexApps", true)
		descriptor = pluginDescriptor
	}
	
	override fun childSerializers(): Array<KSerializer<*>>  
	{ 
		// The order follows the descriptor indices, and the nullable wrappers let null values
		// through.
		return arrayOf<KSerializer<*>>(DeltaApplicationsSerializer.nullable, DeltaAppsSerializer.nullable, DeltaAppsSerializer.nullable)
	}
	
	override fun deserialize(decoder: Decoder): GroupDeltas 
	{ 
		var composite = decoder.beginStructure(descriptor) 
		var applications0 : DeltaApplications? = null 
		var apps1 : DeltaApps? = null 
		var dexApps2 : DeltaApps? = null 
		
		// In sequential mode all three elements are read in index order. Otherwise the loop
		// handles indices in whatever order the decoder reports them. Each call receives the
		// current value as the old one, so a repeated index replaces the earlier result.
		when (composite.decodeSequentially()) 
		{ 
			true ->  
			{ 
				applications0 = composite.decodeNullableSerializableElement(descriptor, 0, DeltaApplicationsSerializer, applications0)
				apps1 = composite.decodeNullableSerializableElement(descriptor, 1, DeltaAppsSerializer, apps1)
				dexApps2 = composite.decodeNullableSerializableElement(descriptor, 2, DeltaAppsSerializer, dexApps2)
			}
			
			else -> 
			{
				var elementIndex = 0 
				
				
				do 
				{ 
					elementIndex = composite.decodeElementIndex(descriptor)
					// Index -1 ends the loop, and any index outside 0 to 2 throws
					// UnknownFieldException.
					when (elementIndex) 
					{ 
						-1 ->  elementIndex = -1
						
						0 ->  applications0 = composite.decodeNullableSerializableElement(descriptor, 0, DeltaApplicationsSerializer, applications0)
						
						1 ->  apps1 = composite.decodeNullableSerializableElement(descriptor, 1, DeltaAppsSerializer, apps1)
						
						2 ->  dexApps2 = composite.decodeNullableSerializableElement(descriptor, 2, DeltaAppsSerializer, dexApps2)
						
						else ->  throw UnknownFieldException(elementIndex)
					}
				}
					
				while (elementIndex != -1)
			}
		}
		
		composite.endStructure(descriptor)
		// No default is substituted here, so a field that was absent stays null in the result.
		return GroupDeltas(applications = applications0, apps = apps1, dexApps = dexApps2)
	}
	
	override fun serialize(encoder: Encoder, value: GroupDeltas) 
	{ 
		with(encoder.beginStructure(descriptor)) 
		{ 
			// Every field is encoded, null ones included, and the encoder decides how a null is
			// written.
			encodeNullableSerializableElement(descriptor, 0, DeltaApplicationsSerializer, value.applications)
			encodeNullableSerializableElement(descriptor, 1, DeltaAppsSerializer, value.apps)
			encodeNullableSerializableElement(descriptor, 2, DeltaAppsSerializer, value.dexApps)
			
			endStructure(descriptor)
		}
	}
}
